// Stand-in for Flutter's plug-in registry (the Flutter engine is not served here): it attaches each
// plug-in added to the engine and detaches them all when the engine is destroyed.
package io.flutter.embedding.engine.plugins;

import java.util.ArrayList;
import java.util.List;

public class PluginRegistry {
    private final FlutterPlugin.FlutterPluginBinding binding;
    private final List<FlutterPlugin> plugins = new ArrayList<>();

    public PluginRegistry(FlutterPlugin.FlutterPluginBinding binding) {
        this.binding = binding;
    }

    public void add(FlutterPlugin plugin) {
        if (get(plugin.getClass()) != null) {
            return;
        }
        plugins.add(plugin);
        // Only onAttachedToEngine is called here, while Flutter's registry also attaches
        // ActivityAware, ServiceAware and similar plug-ins to a current activity or service.
        plugin.onAttachedToEngine(binding);
    }

    public FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass) {
        for (FlutterPlugin plugin : plugins) {
            if (plugin.getClass() == pluginClass) {
                return plugin;
            }
        }
        return null;
    }

    public List<FlutterPlugin> getAll() {
        return plugins;
    }

    public void removeAll() {
        for (FlutterPlugin plugin : plugins) {
            plugin.onDetachedFromEngine(binding);
        }
        plugins.clear();
    }
}
