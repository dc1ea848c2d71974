/*
 * Each test starts MainActivity under Robolectric and records every call sent on the engine
 * wrapper's channel. It then connects as "me", registers a back camera and a front camera, and
 * clears the audio and video configs. Each test drives RCCallIWEngine and the RongCallClient it
 * feeds. It then checks two things: the client's state, and the ordered list of channel events
 * that events() renders as text. After every test the call is hung up.
 */
package cn.rongcloud.call.wrapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.widget.FrameLayout;

import cn.rongcloud.call.wrapper.config.RCCallIWAndroidPushConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWAudioCodecType;
import cn.rongcloud.call.wrapper.config.RCCallIWAudioConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWCallDisconnectedReason;
import cn.rongcloud.call.wrapper.config.RCCallIWCallType;
import cn.rongcloud.call.wrapper.config.RCCallIWCamera;
import cn.rongcloud.call.wrapper.config.RCCallIWCameraOrientation;
import cn.rongcloud.call.wrapper.config.RCCallIWEngineConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWImportanceHW;
import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWNetworkQuality;
import cn.rongcloud.call.wrapper.config.RCCallIWPushConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWUserType;
import cn.rongcloud.call.wrapper.config.RCCallIWVideoBitrateMode;
import cn.rongcloud.call.wrapper.config.RCCallIWVideoConfig;
import cn.rongcloud.call.wrapper.config.RCCallIWVideoProfile;
import cn.rongcloud.call.wrapper.config.RCCallIWViewFitType;
import cn.rongcloud.call.wrapper.flutter.RCCallEngineWrapper;
import cn.rongcloud.call.wrapper.model.RCCallIWCallSession;
import cn.rongcloud.call.wrapper.model.RCCallIWUserProfile;
import cn.rongcloud.call.wrapper.model.RCCallIWVideoFrame;
import cn.rongcloud.call.wrapper.utils.VersionUtils;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.center.config.RCRTCConfigImpl;
import cn.rongcloud.rtc.core.RendererCommon;

import com.cyvevel.lvshiduan.app.DartSide;
import com.cyvevel.lvshiduan.app.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.rong.calllib.CallVideoFrame;
import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessagePushConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Tests of the call engine, with the call server and the remote party played through the call SDK's
 * stand-in; the engine's events are read where the app hears them, on its Flutter channel.
 */
@RunWith(RobolectricTestRunner.class)
public class CallEngineTest {
    /**
     * Both objects come from getInstance and are shared by every test. That is why each test
     * begins with config resets and ends with a hangup.
     */
    private final RCCallIWEngine engine = RCCallIWEngine.getInstance();
    private final RongCallClient client = RongCallClient.getInstance();
    private MainActivity activity;
    /**
     * Fills in order with every MethodCall sent on RCCallEngineWrapper.CHANNEL. Tests clear it to
     * look only at the events that follow.
     */
    private List<MethodCall> events;

    @Before
    public void startAppAndConnect() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        events = DartSide.listen(activity.getFlutterEngine(), RCCallEngineWrapper.CHANNEL);
        // Connecting as "me" makes "me" the local user in every session, as caller or callee.
        RongCoreClient.getInstance().onConnected("me");
        // Camera 0 faces back and camera 1 faces front, so switching has two cameras to choose
        // between. Events name cameras by value: FRONT is reported as camera=1, BACK as camera=2
        // and NONE as camera=0.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        // The engine keeps its configs between tests, so both are set to null here. Otherwise the
        // audio and video settings from configsReachTheCallClientAsBuilt would carry into later
        // tests.
        engine.setAudioConfig(null);
        engine.setVideoConfig(null);
    }

    @After
    public void endCall() {
        engine.hangup();
    }

    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    /** The events sent so far, as "method key=value..." with the keys in order. */
    private List<String> events() {
        List<String> names = new ArrayList<>();
        for (MethodCall call : events) {
            Map<String, Object> arguments = call.arguments();
            // Strips the "engine:" prefix and trims the line. For example, "engine:onEnableCamera"
            // with camera 1 enabled becomes "onEnableCamera camera=1 enable=true".
            names.add((call.method.substring("engine:".length()) + " " + describe(arguments)).trim());
        }
        return names;
    }

    /**
     * Sorts the keys with a TreeSet so the output order is fixed. A map that holds a userId is
     * shown as that id, and any other map, such as a whole session, is skipped. For example,
     * {user:{userId:u2}, enable:false} becomes "enable=false user=u2".
     */
    private static String describe(Map<String, Object> arguments) {
        StringBuilder text = new StringBuilder();
        for (String key : new TreeSet<>(arguments.keySet())) {
            Object value = arguments.get(key);
            if (value instanceof Map && ((Map<?, ?>) value).containsKey("userId")) {
                value = ((Map<?, ?>) value).get("userId");
            } else if (value instanceof Map) {
                continue;
            }
            text.append(' ').append(key).append('=').append(value);
        }
        return text.toString().trim();
    }

    private static List<String> userIds(RCCallIWCallSession session) {
        List<String> ids = new ArrayList<>();
        for (RCCallIWUserProfile user : session.getUsers()) {
            // Observers are marked, so observer o1 is listed as "o1(observer)".
            ids.add(user.getUserId() + (user.getUserType() == RCCallIWUserType.OBSERVER ? "(observer)" : ""));
        }
        return ids;
    }

    @Test
    public void configsReachTheCallClientAsBuilt() {
        // setEngineConfig takes effect at once: the built RTC config already shows auto-reconnect
        // off and the interval of 500. Encoder texture reads true even though the builder never
        // set it.
        engine.setEngineConfig(RCCallIWEngineConfig.Builder.create().withEnableAutoReconnect(false).withStatusReportInterval(500).build());
        RCRTCConfigImpl rtc = (RCRTCConfigImpl) client.getRTCConfig().build();
        assertFalse(rtc.isAutoReconnect());
        assertEquals(500, rtc.getStatusReportInterval());
        assertTrue(rtc.isEncoderTexture());

        engine.setAudioConfig(RCCallIWAudioConfig.Builder.create().withEnableMicrophone(false)
                .withType(RCCallIWAudioCodecType.PCMU).withAudioBitrate(40).build());
        engine.setVideoConfig(RCCallIWVideoConfig.Builder.create().withProfile(RCCallIWVideoProfile.PROFILE_720_1280)
                .withHardwareEncoderBitrateMode(RCCallIWVideoBitrateMode.VBR)
                .withCameraOrientation(RCCallIWCameraOrientation.LANDSCAPE_LEFT).build());
        engine.setPushConfig(RCCallIWPushConfig.Builder.create().withTitle("来电").withAndroidConfig(
                RCCallIWAndroidPushConfig.Builder.create().withImportanceHW(RCCallIWImportanceHW.LOW).withChannelIdHW("calls").build()).build(), null);
        // The audio, video and push settings are read back only after startCall, so they are
        // checked as a started call applies them.
        engine.startCall("u2", RCCallIWMediaType.AUDIO_VIDEO);

        rtc = (RCRTCConfigImpl) client.getRTCConfig().build();
        assertFalse(rtc.isMicrophoneEnable());
        assertEquals(RCRTCParamsType.AudioCodecType.PCMU, rtc.getAudioCodecType());
        assertEquals(40, rtc.getAudioBitrate());
        assertEquals(RCRTCParamsType.VideoBitrateMode.VBR, rtc.getHardwareEncoderBitrateMode());
        RCRTCVideoStreamConfig.Builder video = client.getVideoConfig();
        // Only PROFILE_720_1280 was chosen, yet the client gets 15 fps, a 720 by 1280 resolution
        // and a bitrate range of 250 to 2200.
        assertEquals(RCRTCParamsType.RCRTCVideoFps.Fps_15, video.getVideoFps());
        assertEquals(720, video.getVideoResolution().getWidth());
        assertEquals(1280, video.getVideoResolution().getHeight());
        assertEquals(2200, video.getMaxRate());
        assertEquals(250, video.getMinRate());
        // LANDSCAPE_LEFT reaches the client as a frame orientation of 270.
        assertEquals(270, client.getCameraFrameOrientation());
        assertFalse(engine.getCurrentCallSession().getMine().isEnableMicrophone());
        MessagePushConfig push = RongCallClient.getCallPushConfig();
        assertEquals("来电", push.getPushTitle());
        assertEquals("calls", push.getAndroidConfig().getChannelIdHW());
        assertEquals("LOW", push.getAndroidConfig().getImportanceHW().name());
        // Only an Android push config was given, so the iOS config is null. The hangup push config
        // stays null because setPushConfig received null for it.
        assertNull(push.getIOSConfig());
        assertNull(RongCallClient.getHangupPushConfig());
    }

    @Test
    public void oneToOneAndGroupCallsStartWithTheirProfilesOneAtATime() {
        RCCallIWCallSession single = engine.startCall("u2", RCCallIWMediaType.AUDIO_VIDEO, "case 7");
        assertEquals(RCCallIWCallType.SINGLE, single.getCallType());
        assertEquals("u2", single.getTargetId());
        assertEquals("case 7", single.getExtra());
        assertEquals(client.getCallSession().getCallId(), single.getCallId());
        // The users list starts with the local user "me", followed by the target.
        assertEquals(Arrays.asList("me", "u2"), userIds(single));
        assertEquals("me", single.getMine().getUserId());
        assertTrue(single.getMine().isEnableCamera());
        // The camera is switched on, reported as camera=1 (front), before onCallOutgoing is sent.
        assertEquals(Arrays.asList("onEnableCamera camera=1 enable=true", "onCallOutgoing"), events());

        // A second startCall while a call is active returns the same session object and leaves the
        // client's call unchanged.
        assertSame(single, engine.startCall("u3", RCCallIWMediaType.AUDIO));
        assertEquals(single.getCallId(), client.getCallSession().getCallId());
        engine.hangup();
        // Hanging up before anyone answers is reported as CANCEL. The event sits at index 2, after
        // the two events of the start.
        assertEquals("onCallDisconnected reason=" + RCCallIWCallDisconnectedReason.CANCEL.getValue(), events().get(2));
        assertNull(client.getCallSession());

        // The empty id in the user list is dropped, and observer o1 is listed after the invited
        // users.
        RCCallIWCallSession group = engine.startCall("g1", Arrays.asList("u2", "", "u3"), Collections.singletonList("o1"), RCCallIWMediaType.AUDIO);
        assertEquals(RCCallIWCallType.GROUP, group.getCallType());
        assertEquals(RCCallIWMediaType.AUDIO, group.getMediaType());
        assertEquals(Arrays.asList("me", "u2", "u3", "o1(observer)"), userIds(group));
    }

    @Test
    public void incomingCallIsReceivedPreviewedAcceptedAndAMissedCallReported() {
        client.receiveCall(new RongCallSession("call-9", Conversation.ConversationType.PRIVATE, "u2",
                RongCallCommon.CallMediaType.VIDEO, "u2", "me", Collections.singletonList("me"), null, "consult"));
        assertEquals("onCallReceived", events().get(0));
        // The session in the onCallReceived arguments is a map whose caller and mine entries are
        // maps carrying userId.
        Map<String, Object> session = (Map<String, Object>) ((Map<?, ?>) events.get(0).arguments).get("session");
        assertEquals("u2", ((Map<?, ?>) session.get("caller")).get("userId"));
        assertEquals("me", ((Map<?, ?>) session.get("mine")).get("userId"));

        FrameLayout mine = new FrameLayout(activity);
        engine.setVideoView("me", mine, false);
        // The video view is attached on the main looper, so the looper must be idled before the
        // FrameLayout gets its child.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mine.getChildAt(0) instanceof RCRTCVideoView);

        engine.accept();
        // subList(1, 4) skips onCallReceived. Accepting then yields the camera event,
        // onCallConnected and the remote user's join, in that order.
        assertEquals(Arrays.asList("onEnableCamera camera=1 enable=true", "onCallConnected", "onRemoteUserJoined user=u2"),
                events().subList(1, 4));
        assertTrue(engine.getCurrentCallSession().getConnectedTime() > 0);

        // A missed call for another session during call-9 is reported as onCallMissed with
        // call-10's id, and the current session stays call-9.
        client.missCall(new RongCallSession("call-10", Conversation.ConversationType.PRIVATE, "u5",
                RongCallCommon.CallMediaType.AUDIO, "u5", "me", Collections.singletonList("me"), null, ""), RongCallCommon.CallDisconnectedReason.REMOTE_CANCEL);
        MethodCall missed = events.get(events.size() - 1);
        assertEquals("engine:onCallMissed", missed.method);
        assertEquals("call-10", ((Map<?, ?>) ((Map<?, ?>) missed.arguments).get("session")).get("callId"));
        assertEquals("call-9", engine.getCurrentCallSession().getCallId());
    }

    @Test
    public void inCallControlsReachTheCallClient() {
        engine.startCall("u2", RCCallIWMediaType.AUDIO_VIDEO);
        // Clears the events left by the start, so only events from the controls below are
        // compared.
        events.clear();
        engine.enableMicrophone(false);
        assertFalse(engine.isEnableMicrophone());
        engine.enableSpeaker(true);
        assertTrue(engine.isEnableSpeaker());

        assertEquals(RCCallIWCamera.FRONT, engine.currentCamera());
        engine.switchCamera();
        assertEquals(RCCallIWCamera.BACK, engine.currentCamera());
        engine.enableCamera(false);
        assertFalse(engine.isEnableCamera());
        engine.enableCamera(true, RCCallIWCamera.FRONT);
        assertEquals(RCCallIWCamera.FRONT, engine.currentCamera());
        // Changes to the microphone and speaker, and switching the camera off, send no event. Only
        // the switch to BACK (camera=2) and the re-enable on FRONT (camera=1) appear.
        assertEquals(Arrays.asList("onSwitchCamera camera=2", "onEnableCamera camera=1 enable=true"), events());

        events.clear();
        // changeMediaType updates both the client's session and the local user's media type in the
        // wrapper's session.
        engine.changeMediaType(RCCallIWMediaType.AUDIO);
        assertEquals(RongCallCommon.CallMediaType.AUDIO, client.getCallSession().getMediaType());
        assertEquals(RCCallIWMediaType.AUDIO, engine.getCurrentCallSession().getMine().getMediaType());
        engine.inviteUsers(Collections.singletonList("u4"));
        // The invitee is reported with mediaType=0, which matches the call being audio after the
        // change, and becomes the third participant.
        assertEquals(Collections.singletonList("onRemoteUserInvited mediaType=0 userId=u4"), events());
        assertEquals(3, client.getCallSession().getParticipantProfileList().size());

        // The remote user accepts first, so the hangup is reported as HANGUP rather than the
        // CANCEL seen in oneToOneAndGroupCallsStartWithTheirProfilesOneAtATime.
        client.remoteUserAccepted("u2");
        engine.hangup();
        assertNull(client.getCallSession());
        assertEquals("onCallDisconnected reason=" + RCCallIWCallDisconnectedReason.HANGUP.getValue(), events().get(events().size() - 1));
    }

    @Test
    public void remoteVideoIsBoundToAFrameLayout() {
        engine.startCall("u2", RCCallIWMediaType.AUDIO_VIDEO);
        client.remoteUserAccepted("u2");
        FrameLayout frame = new FrameLayout(activity);
        engine.setVideoView("u2", frame, RCCallIWViewFitType.COVER, false);
        shadowOf(Looper.getMainLooper()).idle();
        RCRTCVideoView view = (RCRTCVideoView) frame.getChildAt(0);
        // The attached view is the one held by the client's participant at index 1, that is u2,
        // who comes after "me".
        assertSame(client.getCallSession().getParticipantProfileList().get(1).getVideoView(), view);
        // The COVER fit type is mapped to SCALE_ASPECT_FILL.
        assertEquals(RendererCommon.ScalingType.SCALE_ASPECT_FILL, view.getScalingType());

        FrameLayout nobody = new FrameLayout(activity);
        // u9 is not in the call, so nothing is attached to this FrameLayout.
        engine.setVideoView("u9", nobody, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, nobody.getChildCount());
    }

    @Test
    public void callEventsReachTheAppWithTheirUsersReasonsAndQuality() {
        engine.startCall("g1", Arrays.asList("u2", "u3"), RCCallIWMediaType.AUDIO);
        client.remoteUserAccepted("u2");
        // onRemoteUserJoined for u2 appears twice in this expected list, once before
        // onCallConnected and once after it.
        assertEquals(Arrays.asList("onCallOutgoing", "onRemoteUserJoined user=u2", "onCallConnected", "onRemoteUserJoined user=u2"),
                events());
        events.clear();
        // Takes the client's listener so raw SDK callbacks can be fired directly, without going
        // through the client's own simulation methods.
        IRongCallListener fromSdk = client.getVoIPCallListener();
        fromSdk.onRemoteUserRinging("u3");
        // The disabled flag is inverted on the way out: a camera disabled with true arrives as
        // enable=false, and a microphone disabled with false arrives as enable=true.
        fromSdk.onRemoteCameraDisabled("u2", true);
        fromSdk.onRemoteMicrophoneDisabled("u2", false);
        client.remoteMediaTypeChanged("u2", RongCallCommon.CallMediaType.VIDEO);
        HashMap<String, String> levels = new HashMap<>();
        levels.put("u2", "55");
        // Audio levels arrive as strings keyed by user and go out as volume values. The send level
        // is reported for user "me".
        fromSdk.onAudioLevelReceive(levels);
        fromSdk.onAudioLevelSend("12");
        // A receive loss of 15 for u2 is reported as POOR. The send figures 2 and 40 are reported
        // as EXCELLENT for "me".
        fromSdk.onNetworkReceiveLost("u2", 15);
        fromSdk.onNetworkSendLost(2, 40);
        client.remoteUserLeft("u3", RongCallCommon.CallDisconnectedReason.REMOTE_NO_RESPONSE);
        // When the last remote user leaves, the call ends with onCallDisconnected carrying that
        // user's reason, REMOTE_HANGUP. Only "me" then remains among the session's users.
        client.remoteUserLeft("u2", RongCallCommon.CallDisconnectedReason.REMOTE_HANGUP);
        // NETWORK_UNAVAILABLE is reported to the app as code=2.
        fromSdk.onError(RongCallCommon.CallErrorCode.NETWORK_UNAVAILABLE);
        assertEquals(Arrays.asList(
                "onRemoteUserRinging userId=u3",
                "onRemoteUserCameraStateChanged enable=false user=u2",
                "onRemoteUserMicrophoneStateChanged enable=true user=u2",
                "onRemoteUserMediaTypeChanged mediaType=1 user=u2",
                "onAudioVolume user=u2 volume=55",
                "onAudioVolume user=me volume=12",
                "onNetworkQuality quality=" + RCCallIWNetworkQuality.POOR.ordinal() + " user=u2",
                "onNetworkQuality quality=" + RCCallIWNetworkQuality.EXCELLENT.ordinal() + " user=me",
                "onRemoteUserLeft reason=" + RCCallIWCallDisconnectedReason.REMOTE_NO_RESPONSE.getValue() + " userId=u3",
                "onRemoteUserLeft reason=" + RCCallIWCallDisconnectedReason.REMOTE_HANGUP.getValue() + " userId=u2",
                "onCallDisconnected reason=" + RCCallIWCallDisconnectedReason.REMOTE_HANGUP.getValue(),
                "onError code=2"), events());
        assertEquals(Collections.singletonList("me"), userIds(engine.getCurrentCallSession()));
    }

    @Test
    public void localFramesAreConvertedBothWays() {
        List<RCCallIWVideoFrame> seen = new ArrayList<>();
        // The listener records each frame it is given and returns one at half size with data {9},
        // so the test can trace the conversion in both directions.
        engine.setLocalVideoProcessedListener(frame -> {
            seen.add(frame);
            return new RCCallIWVideoFrame(frame.getType(), frame.getWidth() / 2, frame.getHeight() / 2,
                    frame.getRotation(), frame.getTimestamp(), new byte[]{9});
        });
        CallVideoFrame nv21 = new CallVideoFrame();
        nv21.setWidth(640);
        nv21.setHeight(480);
        nv21.setRotation(90);
        nv21.setTimestamp(1234L);
        nv21.setData(new byte[]{1, 2, 3});
        // A 640 by 480 NV21 buffer with rotation 90 reaches the listener as BUFFER_NV21 with its
        // bytes unchanged. It comes back 320 wide, with the timestamp 1234 kept.
        CallVideoFrame processed = client.onCaptureFrame(nv21);
        assertEquals(RCCallIWVideoFrame.Type.BUFFER_NV21, seen.get(0).getType());
        assertArrayEquals(new byte[]{1, 2, 3}, seen.get(0).getData());
        assertEquals(90, seen.get(0).getRotation());
        assertEquals(320, processed.getWidth());
        assertEquals(1234L, processed.getTimestamp());
        assertArrayEquals(new byte[]{9}, processed.getData());

        engine.setLocalVideoProcessedListener(frame -> frame);
        CallVideoFrame texture = new CallVideoFrame();
        // Marks this frame as a texture capture. The OES texture id and the transform matrix must
        // survive the round trip, and the frame carries no byte data.
        texture.setCurrentCaptureDataType(true);
        texture.setOesTextureId(17);
        texture.setTransformMatrix(new float[]{1, 0, 0, 1});
        processed = client.onCaptureFrame(texture);
        assertEquals(17, processed.getOesTextureId());
        assertArrayEquals(new float[]{1, 0, 0, 1}, processed.getTransformMatrix(), 0f);
        assertNull(processed.getData());

        // With the listener cleared, the client hands back the very same frame object.
        engine.setLocalVideoProcessedListener(null);
        assertSame(texture, client.onCaptureFrame(texture));
    }

    @Test
    public void cameraWithoutACallOrASecondCameraFails() {
        // Enabling the camera without a call sends camera=0 enable=false and leaves the current
        // camera at NONE.
        engine.enableCamera(true);
        assertEquals(RCCallIWCamera.NONE, engine.currentCamera());
        // Only a front camera is left, so switchCamera has nothing to switch to and reports
        // camera=0.
        ShadowCamera.clearCameraInfo();
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT);
        engine.startCall("u2", RCCallIWMediaType.AUDIO_VIDEO);
        engine.switchCamera();
        assertEquals(Arrays.asList("onEnableCamera camera=0 enable=false", "onEnableCamera camera=1 enable=true",
                "onCallOutgoing", "onSwitchCamera camera=0"), events());
    }

    @Test
    public void enumsAndVersionsConvertByTheirRules() {
        assertNull(RCCallIWCallDisconnectedReason.valueOfByName("NOT_A_REASON"));
        // Unknown names and codes map to null. Here 34 is a known reason code and 35 is not.
        assertNull(RCCallIWCallDisconnectedReason.valueOf(35));
        assertEquals(RCCallIWCallDisconnectedReason.SERVICE_DISCONNECTED, RCCallIWCallDisconnectedReason.valueOf(34));
        assertEquals(RCCallIWUserType.OBSERVER, RCCallIWUserType.valueOf(2));
        assertNull(RCCallIWUserType.valueOf(0));
        assertEquals(RCCallIWNetworkQuality.UNKNOWN, RCCallIWNetworkQuality.valueOf(-1));
        assertEquals(RCCallIWNetworkQuality.EXCELLENT, RCCallIWNetworkQuality.valueOf(3));
        assertEquals(RCCallIWNetworkQuality.GOOD, RCCallIWNetworkQuality.valueOf(4));
        assertEquals(RCCallIWNetworkQuality.BAD, RCCallIWNetworkQuality.valueOf(30));
        assertEquals(RCCallIWNetworkQuality.TERRIBLE, RCCallIWNetworkQuality.valueOf(31));
        // Versions compare part by part as numbers, so 10 beats 4. A missing part counts as 0, the
        // "-beta" build ranks below 5.4.5, and null ranks below any version.
        assertTrue(VersionUtils.compareVersions("5.10.0", "5.4.4") > 0);
        assertEquals(0, VersionUtils.compareVersions("5.4", "5.4.0"));
        assertTrue(VersionUtils.compareVersions("5.4.4-beta", "5.4.5") < 0);
        assertTrue(VersionUtils.compareVersions(null, "1") < 0);
    }
}
