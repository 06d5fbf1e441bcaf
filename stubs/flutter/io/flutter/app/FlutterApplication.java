// Stand-in for the Flutter engine's application class (the Flutter embedding is not served): a plain Application.
package io.flutter.app;

public class FlutterApplication extends android.app.Application {
}
