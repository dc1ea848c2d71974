// Stand-in for the call SDK's RongCallClient (the call SDK, its call server, the camera and the
// renderer are not used here; see README). It keeps one call at a time and hands its events to
// the listeners it was given. The methods under "Call server" are where a test plays the server
// and the remote party: an incoming call, a remote user accepting or leaving, a missed call.
package io.rong.calllib;

import android.view.SurfaceView;

import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.api.stream.view.RCRTCBaseView;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.center.config.RCRTCConfigImpl;

import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessagePushConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RongCallClient {
    private static final RongCallClient instance = new RongCallClient();
    private static RongCallMissedListener missedCallListener;
    private static IRongReceivedCallListener receivedCallListener;
    private static MessagePushConfig callPushConfig;
    private static MessagePushConfig hangupPushConfig;

    private IRongCallListener callListener;
    private IVideoFrameListener videoFrameListener;
    private RongCallSession callSession;
    private SurfaceView localView;
    private RCRTCConfig.Builder rtcConfig;
    private RCRTCVideoStreamConfig.Builder videoConfig;
    private int cameraFrameOrientation = -1;
    private boolean localAudioEnabled = true;
    private boolean speakerphoneEnabled;
    private final Map<String, RCRTCBaseView> multiPlatformViews = new HashMap<>();

    public static RongCallClient getInstance() {
        return instance;
    }

    public static String getVersion() {
        return "5.6.0";
    }

    /** Nothing here depends on the mode or the permission check: no server, no device. */
    public static void enableMultiPlatformMode() {
    }

    public static void setCheckPermission(boolean check) {
    }

    public static void setMissedCallListener(RongCallMissedListener listener) {
        missedCallListener = listener;
    }

    public static void setReceivedCallListener(IRongReceivedCallListener listener) {
        receivedCallListener = listener;
    }

    public static void setPushConfig(MessagePushConfig callConfig, MessagePushConfig hangupConfig) {
        callPushConfig = callConfig;
        hangupPushConfig = hangupConfig;
    }

    public static MessagePushConfig getCallPushConfig() {
        return callPushConfig;
    }

    public static MessagePushConfig getHangupPushConfig() {
        return hangupPushConfig;
    }

    public void setVoIPCallListener(IRongCallListener listener) {
        callListener = listener;
    }

    public IRongCallListener getVoIPCallListener() {
        return callListener;
    }

    public void registerVideoFrameListener(IVideoFrameListener listener) {
        videoFrameListener = listener;
    }

    public RongCallSession getCallSession() {
        return callSession;
    }

    public void setRTCConfig(RCRTCConfig.Builder config) {
        rtcConfig = config;
    }

    public RCRTCConfig.Builder getRTCConfig() {
        return rtcConfig;
    }

    public void setVideoConfig(RCRTCVideoStreamConfig.Builder config) {
        videoConfig = config;
    }

    public RCRTCVideoStreamConfig.Builder getVideoConfig() {
        return videoConfig;
    }

    /**
     * The frameOrientation argument is ignored here; only cameraOrientation is stored and returned
     * by getCameraFrameOrientation, unlike the call SDK, which applies both orientations.
     */
    public void setCameraFrameOrientation(int cameraOrientation, int frameOrientation) {
        cameraFrameOrientation = cameraOrientation;
    }

    public int getCameraFrameOrientation() {
        return cameraFrameOrientation;
    }

    public void setEnableLocalAudio(boolean enable) {
        localAudioEnabled = enable;
        if (callSession != null) {
            callSession.findParticipant(callSession.getSelfUserId()).micDisabled = !enable;
        }
    }

    public boolean isLocalAudioEnabled() {
        return localAudioEnabled;
    }

    /**
     * Only a flag is stored; the audio route is left as it is, unlike the call SDK, which switches
     * playback to the speaker.
     */
    public void setEnableSpeakerphone(boolean enable) {
        speakerphoneEnabled = enable;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphoneEnabled;
    }

    /**
     * The tag argument is ignored and views are keyed by user id alone, so a second view for the
     * same user replaces the first; end clears them all.
     */
    public void setMultiPlatformVideoView(String userId, String tag, RCRTCBaseView view) {
        multiPlatformViews.put(userId, view);
    }

    public RCRTCBaseView getMultiPlatformVideoView(String userId) {
        return multiPlatformViews.get(userId);
    }

    /** Places a call; its id, or null while another call runs. */
    public String startCall(int cameraId, boolean isPreviewMirror, Conversation.ConversationType conversationType,
                            String targetId, List<String> userIds, List<String> observerUserIds,
                            RongCallCommon.CallMediaType mediaType, String extra, StartCameraCallback callback) {
        if (callSession != null) {
            return null;
        }
        String self = RongCoreClient.getInstance().getCurrentUserId();
        callSession = new RongCallSession(UUID.randomUUID().toString(), conversationType, targetId, mediaType,
                self, self, userIds, observerUserIds, extra);
        startMedia(cameraId, isPreviewMirror, callback);
        callListener.onCallOutgoing(callSession, localView);
        return callSession.getCallId();
    }

    public void acceptCall(String callId, int cameraId, boolean isPreviewMirror, StartCameraCallback callback) {
        if (callSession == null || !callSession.getCallId().equals(callId)) {
            return;
        }
        startMedia(cameraId, isPreviewMirror, callback);
        connect();
        for (CallUserProfile profile : callSession.getParticipantProfileList()) {
            if (!profile.getUserId().equals(callSession.getSelfUserId())) {
                joined(profile);
            }
        }
    }

    /** The camera preview of an incoming call, before it is accepted. */
    public void startIncomingPreview(final StartIncomingPreviewCallback callback) {
        if (callSession == null) {
            callback.onError(-1);
            return;
        }
        startMedia(-1, true, new StartCameraCallback() {
            @Override
            public void onDone(boolean isFrontCamera) {
                callback.onDone(isFrontCamera, localView);
            }

            @Override
            public void onError(int errorCode) {
                callback.onError(errorCode);
            }
        });
    }

    public void changeCallMediaType(RongCallCommon.CallMediaType mediaType) {
        if (callSession == null) {
            return;
        }
        callSession.mediaType = mediaType;
        CallUserProfile self = callSession.findParticipant(callSession.getSelfUserId());
        self.mediaType = mediaType;
        if (mediaType == RongCallCommon.CallMediaType.AUDIO) {
            RCRTCEngine.getInstance().getDefaultVideoStream().stopCamera();
        }
        callListener.onMediaTypeChanged(self.getUserId(), mediaType, self.videoView);
    }

    public void addParticipants(String callId, ArrayList<String> userIds, ArrayList<String> observerUserIds) {
        if (callSession == null || !callSession.getCallId().equals(callId)) {
            return;
        }
        invite(userIds, RongCallCommon.CallUserType.NORMAL);
        invite(observerUserIds, RongCallCommon.CallUserType.OBSERVER);
    }

    private void invite(List<String> userIds, RongCallCommon.CallUserType type) {
        if (userIds == null) {
            return;
        }
        for (String userId : userIds) {
            callSession.addParticipant(userId, type);
            callListener.onRemoteUserInvited(userId, callSession.getMediaType());
        }
    }

    public void hangUpCall(String callId) {
        if (callSession == null || !callSession.getCallId().equals(callId)) {
            return;
        }
        boolean outgoing = callSession.getCallerUserId().equals(callSession.getSelfUserId());
        end(callSession.getActiveTime() != 0 ? RongCallCommon.CallDisconnectedReason.HANGUP
                : outgoing ? RongCallCommon.CallDisconnectedReason.CANCEL : RongCallCommon.CallDisconnectedReason.REJECT);
    }

    /** A frame the camera captured, through the registered frame listener, which may replace it. */
    public CallVideoFrame onCaptureFrame(CallVideoFrame frame) {
        return videoFrameListener == null ? frame : videoFrameListener.processVideoFrame(frame);
    }

    // Call server

    /** A call comes in; it is refused while another call runs. */
    public void receiveCall(RongCallSession session) {
        if (callSession != null) {
            return;
        }
        callSession = session;
        receivedCallListener.onReceivedCall(session);
    }

    /** A remote user accepts the call and joins it; the first one connects it. */
    public void remoteUserAccepted(String userId) {
        CallUserProfile profile = callSession.addParticipant(userId, RongCallCommon.CallUserType.NORMAL);
        callListener.onRemoteUserAccept(userId, profile.getMediaType());
        if (callSession.getActiveTime() == 0) {
            connect();
        }
        joined(profile);
    }

    /** A remote user turns to another media type. */
    public void remoteMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType) {
        CallUserProfile profile = callSession.findParticipant(userId);
        profile.mediaType = mediaType;
        callListener.onMediaTypeChanged(userId, mediaType, profile.videoView);
    }

    /** A remote user leaves; when no other participant stays, the call ends. */
    public void remoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {
        callSession.participants.remove(callSession.findParticipant(userId));
        callListener.onRemoteUserLeft(userId, reason);
        if (callSession.participants.size() == 1) {
            end(reason);
        }
    }

    /** A call that ended before it was answered here. */
    public void missCall(RongCallSession session, RongCallCommon.CallDisconnectedReason reason) {
        missedCallListener.onRongCallMissed(session, reason);
    }

    private void startMedia(int cameraId, boolean isPreviewMirror, final StartCameraCallback callback) {
        RCRTCEngine.getInstance().init();
        setEnableLocalAudio(rtcConfig == null || ((RCRTCConfigImpl) rtcConfig.build()).isMicrophoneEnable());
        if (callSession.getMediaType() != RongCallCommon.CallMediaType.VIDEO) {
            return;
        }
        if (localView == null) {
            localView = new RCRTCVideoView(RongCoreClient.getInstance().getContext());
            callSession.findParticipant(callSession.getSelfUserId()).videoView = localView;
        }
        RCRTCEngine.getInstance().getDefaultVideoStream().startCamera(cameraId, isPreviewMirror,
                new IRCRTCResultDataCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isFrontCamera) {
                        callback.onDone(isFrontCamera);
                    }

                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        callback.onError(errorCode.getValue());
                    }
                });
    }

    private void connect() {
        callSession.activeTime = System.currentTimeMillis();
        callListener.onCallConnected(callSession, localView);
    }

    private void joined(CallUserProfile profile) {
        if (profile.getMediaType() == RongCallCommon.CallMediaType.VIDEO && profile.videoView == null) {
            profile.videoView = new RCRTCVideoView(RongCoreClient.getInstance().getContext());
        }
        callListener.onRemoteUserJoined(profile.getUserId(), profile.getMediaType(),
                profile.getUserType().getValue(), profile.videoView);
    }

    private void end(RongCallCommon.CallDisconnectedReason reason) {
        RongCallSession session = callSession;
        session.endTime = System.currentTimeMillis();
        callSession = null;
        localView = null;
        multiPlatformViews.clear();
        RCRTCEngine.getInstance().unInit();
        callListener.onCallDisconnected(session, reason);
    }
}
