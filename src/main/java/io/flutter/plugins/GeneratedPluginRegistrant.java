/*
 * Each plug-in is added inside its own try block, so a plug-in that throws while being added is
 * logged under TAG and the next one is still attempted. The IM wrapper is added first, then the
 * call wrapper.
 */
package io.flutter.plugins;

import androidx.annotation.NonNull;

import cn.rongcloud.call.wrapper.flutter.RCCallWrapperPlugin;
import cn.rongcloud.im.wrapper.flutter.RCIMWrapperPlugin;

import io.flutter.Log;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's Flutter plug-ins with the engine (the file Flutter generates in the app).
 */
public final class GeneratedPluginRegistrant {
    private static final String TAG = "GeneratedPluginRegistrant";

    /**
     * Only Exception is caught, so an Error thrown while a plug-in is being added still propagates
     * out of registerWith.
     */
    public static void registerWith(@NonNull FlutterEngine flutterEngine) {
        try {
            flutterEngine.getPlugins().add(new RCIMWrapperPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin rongcloud_im_wrapper_plugin, cn.rongcloud.im.wrapper.flutter.RCIMWrapperPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new RCCallWrapperPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin rongcloud_call_wrapper_plugin, cn.rongcloud.call.wrapper.flutter.RCCallWrapperPlugin", e);
        }
    }
}
