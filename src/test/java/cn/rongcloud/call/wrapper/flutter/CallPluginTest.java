/*
 * Drives the call plug-in that MainActivity registers, calling its engine and view channels
 * through DartSide.call as Dart would. It also records the calls the plug-in sends back on each
 * channel. A call returns null for a method with no result and "error:CODE" for a refusal. A
 * method that does not exist returns DartSide.NOT_IMPLEMENTED. Each test connects as "me" and
 * hangs up afterwards.
 */
package cn.rongcloud.call.wrapper.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.rongcloud.call.wrapper.RCCallIWEngine;
import cn.rongcloud.call.wrapper.config.RCCallIWCallDisconnectedReason;
import cn.rongcloud.call.wrapper.platform.flutter.RCCallIWFlutterRenderEventsListener;
import cn.rongcloud.call.wrapper.platform.flutter.RCCallIWFlutterView;
import cn.rongcloud.rtc.core.VideoFrame;

import com.cyvevel.lvshiduan.app.DartSide;
import com.cyvevel.lvshiduan.app.MainActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.rong.calllib.RongCallClient;
import io.rong.imlib.RongCoreClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The call plug-in as the app registers it, driven from Dart's side of its channels. */
@RunWith(RobolectricTestRunner.class)
public class CallPluginTest {
    private final RongCallClient client = RongCallClient.getInstance();
    private FlutterEngine flutter;
    private List<MethodCall> engineEvents;
    private List<MethodCall> viewEvents;

    @Before
    public void startApp() {
        flutter = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine();
        engineEvents = DartSide.listen(flutter, RCCallEngineWrapper.CHANNEL);
        viewEvents = DartSide.listen(flutter, RCCallViewWrapper.CHANNEL);
        RongCoreClient.getInstance().onConnected("me");
    }

    @After
    public void endCall() {
        RCCallIWEngine.getInstance().hangup();
    }

    private Object engine(String method, Object arguments) {
        return DartSide.call(flutter, RCCallEngineWrapper.CHANNEL, method, arguments);
    }

    private Object view(String method, Object arguments) {
        return DartSide.call(flutter, RCCallViewWrapper.CHANNEL, method, arguments);
    }

    /**
     * Builds a map from alternating keys and values. For example, map("viewId", 5L) gives
     * {viewId=5}; an odd number of arguments throws on the missing last value.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private List<String> methods(List<MethodCall> calls) {
        List<String> methods = new ArrayList<>();
        for (MethodCall call : calls) {
            methods.add(call.method);
        }
        return methods;
    }

    @Test
    public void callPlacedAndHungUpFromDartWithItsEventsComingBack() {
        // Configs arrive from Dart as maps holding enum indexes. Here audio type 0 is given, and
        // importanceHW 1 ends up as LOW on the client's push config.
        assertNull(engine("setAudioConfig", map("enableMicrophone", false, "type", 0)));
        assertNull(engine("setPushConfig", map("callPushConfig", map("title", "来电",
                "androidConfig", map("importanceHW", 1)))));
        // The session comes back as a map. Its callId matches the client's call, and its users are
        // "me" and u2.
        Map<String, Object> session = (Map<String, Object>) engine("startCall", map("targetId", "u2", "mediaType", 0, "extra", "case"));
        assertEquals(client.getCallSession().getCallId(), session.get("callId"));
        assertEquals(2, ((List<?>) session.get("users")).size());
        assertEquals(false, engine("isEnableMicrophone", null));
        assertEquals("LOW", RongCallClient.getCallPushConfig().getAndroidConfig().getImportanceHW().name());

        client.remoteUserAccepted("u2");
        assertEquals(session.get("callId"), ((Map<?, ?>) engine("getCurrentCallSession", null)).get("callId"));
        assertNull(engine("hangup", null));
        assertNull(client.getCallSession());
        // These are the same events, in the same order, as CallEngineTest sees, with the "engine:"
        // prefix kept.
        assertEquals(List.of("engine:onCallOutgoing", "engine:onRemoteUserJoined", "engine:onCallConnected",
                "engine:onRemoteUserJoined", "engine:onCallDisconnected"), methods(engineEvents));
        assertEquals(RCCallIWCallDisconnectedReason.HANGUP.getValue(),
                ((Map<?, ?>) engineEvents.get(4).arguments).get("reason"));
    }

    @Test
    public void textureViewIsCreatedBoundResizedAndDisposed() {
        // mediaType 1 starts a video group call, so a video view can be bound.
        engine("startGroupCall", map("groupId", "g1", "userIds", List.of("u2"), "mediaType", 1));
        client.remoteUserAccepted("u2");
        // create returns the id of a texture that is now registered with the Flutter renderer.
        long viewId = (Long) view("create", null);
        assertTrue(flutter.getRenderer().getTextures().containsKey(viewId));

        assertNull(view("bind", map("viewId", viewId, "userId", "u2")));
        RCCallIWFlutterView bound = (RCCallIWFlutterView) client.getMultiPlatformVideoView("u2");
        bound.onFrame(new VideoFrame(640, 480, 90));
        // A 640 by 480 frame with rotation 90 is reported as 480 wide and 640 high. The second
        // frame has the same size, so it sends no further event.
        bound.onFrame(new VideoFrame(640, 480, 90));
        assertEquals(1, viewEvents.size());
        assertEquals("view:onFrameSizeChanged", viewEvents.get(0).method);
        assertEquals(map("viewId", viewId, "width", 480, "height", 640), viewEvents.get(0).arguments);

        // dispose releases the texture. A later bind on the same id is refused with
        // VIEW_NOT_FOUND.
        assertNull(view("dispose", map("viewId", viewId)));
        assertTrue(flutter.getRenderer().getTextures().isEmpty());
        assertEquals("error:VIEW_NOT_FOUND", view("bind", map("viewId", viewId, "userId", "u2")));
    }

    @Test
    public void unknownMethodsKeysAndUsersAreRefused() {
        assertEquals(DartSide.NOT_IMPLEMENTED, engine("dial", null));
        assertEquals(DartSide.NOT_IMPLEMENTED, view("draw", null));
        // An unknown key in a config map is refused as CALL_ERROR rather than ignored.
        assertEquals("error:CALL_ERROR", engine("setEngineConfig", map("enableTurbo", true)));

        engine("startCall", map("targetId", "u2", "mediaType", 1));
        long viewId = (Long) view("create", null);
        // Binding to a user who is not in the call still returns null, but nothing is bound for
        // u9.
        assertNull(view("bind", map("viewId", viewId, "userId", "u9")));
        assertNull(client.getMultiPlatformVideoView("u9"));
    }

    @Test
    public void framesBeforeTheSurfaceExistAreDropped() {
        final List<String> sizes = new ArrayList<>();
        // The view is built directly, without a surface, so no frame has anywhere to draw yet.
        RCCallIWFlutterView view = new RCCallIWFlutterView("early");
        view.setRendererEventsListener(new RCCallIWFlutterRenderEventsListener() {
            @Override
            public void onFrameSizeChanged(int width, int height) {
                sizes.add(width + "x" + height);
            }

            @Override
            public void onFirstFrameRendered() {
            }

            @Override
            public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
            }
        });
        // A frame that arrives before createSurface is dropped and reports no size.
        view.onFrame(new VideoFrame(320, 240, 0));
        assertTrue(sizes.isEmpty());
        view.createSurface(flutter.getRenderer().createSurfaceTexture().surfaceTexture());
        view.onFrame(new VideoFrame(320, 240, 0));
        // Once the surface exists, the same frame with rotation 0 reports its size unswapped, as
        // 320x240.
        assertEquals(List.of("320x240"), sizes);
    }
}
