// Stand-in for the IM Flutter plug-in (the vendor's plug-in is not used here; see README). It
// initialises the IM client and holds the engine whose messageContentClassList the app fills
// with its custom message types.
package cn.rongcloud.im.wrapper.flutter;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.rong.imlib.RongCoreClient;

public class RCIMWrapperPlugin implements FlutterPlugin {
    public final RCIMWrapperEngine engine = new RCIMWrapperEngine();

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        RongCoreClient.init(binding.getApplicationContext());
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {}
}
