// Stand-in for the Flutter embedding (not served): the old plugin registry, of which only Registrar is used.
package io.flutter.plugin.common;

public interface PluginRegistry {
    interface Registrar {
        BinaryMessenger messenger();
    }
}
