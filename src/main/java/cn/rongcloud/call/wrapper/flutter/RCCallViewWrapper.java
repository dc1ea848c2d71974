/*
 * Manages Flutter video views backed by textures, over a method channel of its own. init stores
 * the texture registry and makes this object the channel's handler. create asks the registry for a
 * surface texture, wraps it in an RCCallIWFlutterView and files both under the texture id it
 * returns to Dart. bind hands a view to the engine for a user, dispose frees a view, and unInit
 * disposes every view still open. The views and textures maps always hold the same keys, because
 * create adds to both and dispose removes from both.
 */
package cn.rongcloud.call.wrapper.flutter;

import cn.rongcloud.call.wrapper.RCCallIWEngine;
import cn.rongcloud.call.wrapper.platform.flutter.RCCallIWFlutterRenderEventsListener;
import cn.rongcloud.call.wrapper.platform.flutter.RCCallIWFlutterView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.TextureRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * Dart's video views: each is an RCCallIWFlutterView drawing into a surface texture from the
 * engine's registry, known to Dart by the texture's id. Dart binds it to a call user and hears
 * when the frame size changes.
 */
public class RCCallViewWrapper implements MethodChannel.MethodCallHandler {
    public static final String CHANNEL = "cn.rongcloud.call.wrapper/view";
    private static final RCCallViewWrapper instance = new RCCallViewWrapper();

    /**
     * Matches textures key for key; every id is added to and removed from both maps together.
     */
    private final Map<Long, RCCallIWFlutterView> views = new HashMap<>();
    private final Map<Long, TextureRegistry.SurfaceTextureEntry> textures = new HashMap<>();
    private TextureRegistry textureRegistry;
    private MethodChannel channel;

    public static RCCallViewWrapper getInstance() {
        return instance;
    }

    public void init(TextureRegistry textureRegistry, BinaryMessenger messenger) {
        this.textureRegistry = textureRegistry;
        channel = new MethodChannel(messenger, CHANNEL);
        channel.setMethodCallHandler(this);
    }

    public void unInit() {
        // Iterates a copy of the keys because dispose removes entries from views, which would
        // break iteration over the live keySet.
        for (Long viewId : views.keySet().toArray(new Long[0])) {
            dispose(viewId);
        }
        if (channel != null) {
            channel.setMethodCallHandler(null);
            channel = null;
        }
        textureRegistry = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "create":
                result.success(create());
                return;
            case "bind":
            case "dispose":
                // Read as a Number because Dart may send the id as Integer or Long; a missing
                // viewId throws here, and this handler does not catch it.
                Long viewId = ((Number) call.argument("viewId")).longValue();
                RCCallIWFlutterView view = views.get(viewId);
                if (view == null) {
                    result.error("VIEW_NOT_FOUND", "no view " + viewId, null);
                    return;
                }
                if (call.method.equals("bind")) {
                    // The engine gets the view for this user while the wrapper keeps it in its
                    // maps; it is freed only by dispose or unInit.
                    RCCallIWEngine.getInstance().setVideoView((String) call.argument("userId"), view);
                } else {
                    dispose(viewId);
                }
                result.success(null);
                return;
            default:
                result.notImplemented();
        }
    }

    private long create() {
        // Needs init first; textureRegistry is null before init and after unInit.
        TextureRegistry.SurfaceTextureEntry entry = textureRegistry.createSurfaceTexture();
        final long viewId = entry.id();
        // The texture id, as text, becomes the view's name, so id 7 gives the name "7".
        RCCallIWFlutterView view = new RCCallIWFlutterView(String.valueOf(viewId));
        view.createSurface(entry.surfaceTexture());
        view.setRendererEventsListener(new RCCallIWFlutterRenderEventsListener() {
            // Each size change is tagged with viewId so Dart can tell which view it belongs to;
            // the channel field is read when the event fires, not when the view is created.
            @Override
            public void onFrameSizeChanged(int width, int height) {
                Map<String, Object> arguments = new HashMap<>();
                arguments.put("viewId", viewId);
                arguments.put("width", width);
                arguments.put("height", height);
                channel.invokeMethod("view:onFrameSizeChanged", arguments);
            }

            // First-frame and resolution events are ignored; only frame size changes reach Dart.
            @Override
            public void onFirstFrameRendered() {
            }

            @Override
            public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
            }
        });
        views.put(viewId, view);
        textures.put(viewId, entry);
        return viewId;
    }

    /**
     * Destroys the surface, releases the view and then releases the texture entry; the id must be
     * in views, or remove returns null and this throws, which is why onMethodCall checks the id
     * first.
     */
    private void dispose(long viewId) {
        RCCallIWFlutterView view = views.remove(viewId);
        view.destroySurface();
        view.release();
        textures.remove(viewId).release();
    }
}
