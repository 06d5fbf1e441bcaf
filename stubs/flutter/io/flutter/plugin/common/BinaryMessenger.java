// Stand-in for the Flutter embedding (not served): carries method calls between the Dart side and the app's channels.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Sets (or clears, with null) the handler of the calls that the Dart side makes on a channel. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Sends a call from the app to the Dart side. */
    void send(String channel, MethodCall call, MethodChannel.Result callback);
}
