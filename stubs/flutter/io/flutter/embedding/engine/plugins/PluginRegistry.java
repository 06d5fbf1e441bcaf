// Stand-in for the Flutter embedding (not served): the engine's plugins, attached when added.
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {
    void add(FlutterPlugin plugin);
}
