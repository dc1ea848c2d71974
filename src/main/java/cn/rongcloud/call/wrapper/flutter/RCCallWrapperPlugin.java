/*
 * Ties the wrapper singletons to the Flutter engine lifecycle. On attach, both wrappers receive
 * the engine's binary messenger, and the view wrapper also gets the texture registry. On detach,
 * both are uninitialised in the same order.
 */
package cn.rongcloud.call.wrapper.flutter;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;

public class RCCallWrapperPlugin implements FlutterPlugin {

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        BinaryMessenger messenger = binding.getBinaryMessenger();
        RCCallEngineWrapper.getInstance().init(messenger);
        RCCallViewWrapper.getInstance().init(binding.getTextureRegistry(), messenger);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        RCCallEngineWrapper.getInstance().unInit();
        RCCallViewWrapper.getInstance().unInit();
    }
}
