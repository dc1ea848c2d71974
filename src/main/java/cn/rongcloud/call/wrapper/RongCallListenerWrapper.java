/*
 * Translates call-library callbacks into events on the wrapper's engine listener, keeping a shared
 * RCCallIWCallSessionImpl in step along the way. A typical callback logs its arguments, refreshes
 * the session from the library's current session, and looks up the affected user's profile by id.
 * It then updates that profile's media, camera, microphone or video-view state and forwards a
 * wrapper-typed event. The listener is fetched from the RCCallIWEngine singleton on every
 * forwarded event rather than cached. The disconnect and error paths clear the engine's data only
 * after the listener has been told.
 */
package cn.rongcloud.call.wrapper;

import android.view.SurfaceView;

import cn.rongcloud.call.wrapper.config.RCCallIWCallDisconnectedReason;
import cn.rongcloud.call.wrapper.config.RCCallIWNetworkQuality;
import cn.rongcloud.call.wrapper.config.RCCallIWUserType;
import cn.rongcloud.call.wrapper.listener.IRCCallIWEngineListener;
import cn.rongcloud.call.wrapper.model.RCCallIWCallSessionImpl;
import cn.rongcloud.call.wrapper.model.RCCallIWUserProfile;
import cn.rongcloud.call.wrapper.model.RCCallIWUserProfileImpl;
import cn.rongcloud.call.wrapper.utils.ConvertUtils;
import cn.rongcloud.rtc.utils.FinLog;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import java.util.HashMap;
import java.util.Map;

public class RongCallListenerWrapper implements IRongCallListener {
    private static final String TAG = "RongCallListenerWrapper";
    /**
     * Session model that these callbacks refresh and search by user id; it is supplied by the
     * caller, so profile changes made here are visible to whoever holds it.
     */
    private final RCCallIWCallSessionImpl iwCallSession;
    /**
     * Engine singleton captured once at construction; it supplies the listener, the call client
     * used to re-read the session, and clearData.
     */
    private final RCCallIWEngine engine;

    public RongCallListenerWrapper(RCCallIWCallSessionImpl iwCallSession) {
        this.iwCallSession = iwCallSession;
        engine = RCCallIWEngine.getInstance();
    }

    /**
     * Asks the engine each time instead of storing the result, so a listener swapped on the engine
     * receives the very next event.
     */
    public IRCCallIWEngineListener getEngineListener() {
        return engine.getEngineListener();
    }

    @Override
    public void onAudioLevelReceive(HashMap<String, String> audioLevels) {
        // A null map means no levels are reported for this round.
        if (audioLevels == null) {
            return;
        }
        // Each entry maps a user id to its level as text; ids with no profile are logged and
        // skipped, and the remaining users are still reported.
        for (Map.Entry<String, String> entry : audioLevels.entrySet()) {
            RCCallIWUserProfile userProfile = iwCallSession.findUserProfileById(entry.getKey());
            if (userProfile == null) {
                FinLog.e(TAG, "onAudioLevelReceive not find User, uid = " + entry.getKey());
                continue;
            }
            // Starts at 0 so an unparsable value still produces an event: "7" gives 7, while "abc"
            // or a null value throws, is caught, and reports 0.
            int level = 0;
            try {
                level = Integer.valueOf(entry.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
            getEngineListener().onAudioVolume(userProfile, level);
        }
    }

    @Override
    public void onAudioLevelSend(String audioLevel) {
        // Unlike the remote path, a parse failure here sends no event at all, because the listener
        // call sits inside the same try block; anything the listener throws is caught there too.
        try {
            getEngineListener().onAudioVolume(iwCallSession.getMine(), Integer.valueOf(audioLevel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCallConnected(RongCallSession rongCallSession, SurfaceView surfaceView) {
        FinLog.d(TAG, "[onCallConnected] ==> rongCallSession:" + rongCallSession + ",surfaceView:" + surfaceView);
        // The session is refreshed before notifying, so the listener reads the post-connect state.
        iwCallSession.updateData(rongCallSession);
        getEngineListener().onCallConnected();
    }

    @Override
    public void onCallDisconnected(RongCallSession rongCallSession, RongCallCommon.CallDisconnectedReason callDisconnectedReason) {
        FinLog.d(TAG, "[onCallDisconnected] ==> rongCallSession:" + rongCallSession + ",callDisconnectedReason:" + callDisconnectedReason);
        iwCallSession.updateData(rongCallSession);
        // The library reason is matched by constant name; a library name with no same-named
        // wrapper constant gives null, and the listener receives that null.
        getEngineListener().onCallDisconnected(RCCallIWCallDisconnectedReason.valueOfByName(callDisconnectedReason.name()));
        // Clearing runs after the notification; moving it earlier would tell the listener about a
        // call whose engine data is already cleared.
        engine.clearData(true);
    }

    @Override
    public void onCallIncoming(RongCallSession rongCallSession, SurfaceView surfaceView) {

    }

    @Override
    public void onCallOutgoing(RongCallSession rongCallSession, SurfaceView surfaceView) {
        FinLog.d(TAG, "[onCallOutgoing] ==> rongCallSession:" + rongCallSession + ",surfaceView:" + surfaceView);
        iwCallSession.updateData(rongCallSession);
        getEngineListener().onCallOutgoing();
    }

    @Override
    public void onError(RongCallCommon.CallErrorCode callErrorCode) {
        FinLog.d(TAG, "[onError] ==> callErrorCode:" + callErrorCode);
        // The library error enum is reduced to its integer code before it is forwarded.
        getEngineListener().onError(callErrorCode.getValue());
        engine.clearData(true);
    }

    @Override
    public void onFirstRemoteAudioFrame(String userId) {
        // First-frame events are only logged; nothing is forwarded to the listener.
        FinLog.d(TAG, "[onFirstRemoteAudioFrame] ==> uid:" + userId);
    }

    @Override
    public void onFirstRemoteVideoFrame(String userId, int height, int width) {
        FinLog.d(TAG, "[onFirstRemoteVideoFrame] ==> uid:" + userId + ",height:" + height + ",width:" + width);
    }

    @Override
    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType callMediaType, SurfaceView surfaceView) {
        FinLog.d(TAG, "[onMediaTypeChanged] ==> uid:" + userId + ",callMediaType:" + callMediaType + ",surfaceView:" + surfaceView);
        // Media-type changes for unknown users are dropped after logging, before any state
        // changes.
        RCCallIWUserProfile userProfile = iwCallSession.findUserProfileById(userId);
        if (userProfile == null) {
            FinLog.e(TAG, "onMediaTypeChanged not find User, Uid = " + userId);
            return;
        }
        ((RCCallIWUserProfileImpl) userProfile).setMediaType(ConvertUtils.callMediaTypeToIWMediaType(callMediaType));
        ((RCCallIWUserProfileImpl) userProfile).setVideoView(surfaceView);
        // Re-reads the live session from the call client after the profile is edited, rather than
        // using an argument, because this callback carries no session.
        iwCallSession.updateData(engine.getCallClient().getCallSession());
        // The local user's own change updates its profile, but only changes by other users are
        // forwarded.
        if (!engine.getCallClient().getCallSession().getSelfUserId().equals(userId)) {
            getEngineListener().onRemoteUserMediaTypeChanged(userProfile, userProfile.getMediaType());
        }
    }

    @Override
    public void onNetworkReceiveLost(String userId, int lossRate) {
        FinLog.d(TAG, "[onNetworkReceiveLost] ==> uid:" + userId + ",lossRate:" + lossRate);
        RCCallIWUserProfile userProfile = iwCallSession.findUserProfileById(userId);
        if (userProfile == null) {
            FinLog.e(TAG, "onNetworkReceiveLost not find User, uid = " + userId);
            return;
        }
        // The loss rate is converted to a wrapper quality level and tied to the remote user's
        // profile.
        getEngineListener().onNetworkQuality(userProfile, RCCallIWNetworkQuality.valueOf(lossRate));
    }

    @Override
    public void onNetworkSendLost(int lossRate, int delay) {
        FinLog.d(TAG, "[onNetworkSendLost] ==> lossRate:" + lossRate + ",delay:" + delay);
        // Send-side loss is reported against the local profile; delay is only logged.
        getEngineListener().onNetworkQuality(iwCallSession.getMine(), RCCallIWNetworkQuality.valueOf(lossRate));
    }

    @Override
    public void onRemoteCameraDisabled(String userId, boolean disabled) {
        FinLog.d(TAG, "[onRemoteCameraDisabled] ==> uid:" + userId + ",disabled:" + disabled);
        RCCallIWUserProfile userProfile = iwCallSession.findUserProfileById(userId);
        if (userProfile == null) {
            FinLog.e(TAG, "onRemoteCameraDisabled not find User, Uid = " + userId);
            return;
        }
        ((RCCallIWUserProfileImpl) userProfile).setEnableCamera(!disabled);
        getEngineListener().onRemoteUserCameraStateChanged(userProfile, !disabled);
    }

    @Override
    public void onRemoteMicrophoneDisabled(String userId, boolean disabled) {
        FinLog.d(TAG, "[onRemoteMicrophoneDisabled] ==> uid:" + userId + ",disabled:" + disabled);
        RCCallIWUserProfile userProfile = iwCallSession.findUserProfileById(userId);
        if (userProfile == null) {
            FinLog.e(TAG, "onRemoteMicrophoneDisabled not find User, Uid = " + userId);
            return;
        }
        ((RCCallIWUserProfileImpl) userProfile).setEnableMicrophone(!disabled);
        getEngineListener().onRemoteUserMicrophoneStateChanged(userProfile, !disabled);
    }

    @Override
    public void onRemoteUserAccept(String userId, RongCallCommon.CallMediaType callMediaType) {
        FinLog.d(TAG, "[onRemoteUserAccept] ==> userId:" + userId + ",callMediaType:" + callMediaType);
        // The session is refreshed first so the accepting user's profile can be found; unlike
        // onRemoteUserJoined, no profile is created if the lookup still fails.
        iwCallSession.updateData(engine.getCallClient().getCallSession());
        RCCallIWUserProfile userProfile = iwCallSession.findUserProfileById(userId);
        getEngineListener().onRemoteUserJoined(userProfile);
    }

    @Override
    public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType callMediaType) {
        FinLog.d(TAG, "[onRemoteUserInvited] ==> uid:" + userId + ",callMediaType:" + callMediaType);
        iwCallSession.updateData(engine.getCallClient().getCallSession());
        // Only the id is forwarded, since an invited user may have no profile yet.
        getEngineListener().onRemoteUserInvited(userId, ConvertUtils.callMediaTypeToIWMediaType(callMediaType));
    }

    @Override
    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType callMediaType, int userType, SurfaceView surfaceView) {
        FinLog.d(TAG, "[onRemoteUserJoined] ==> uid:" + userId + ",callMediaType:" + callMediaType + ",userType:" + userType + ",surfaceView:" + surfaceView);
        iwCallSession.updateData(engine.getCallClient().getCallSession());
        RCCallIWUserProfile userProfile = iwCallSession.findUserProfileById(userId);
        // When the refreshed session still has no profile for this user, one is built here and
        // added so later callbacks can find it.
        if (userProfile == null) {
            // userType == 1 gives NORMAL; any other value, for example 0 or 2, gives OBSERVER.
            RCCallIWUserType type = userType == RCCallIWUserType.NORMAL.getValue() ? RCCallIWUserType.NORMAL : RCCallIWUserType.OBSERVER;
            userProfile = new RCCallIWUserProfileImpl(userId, type);
            iwCallSession.addUserProfile(userProfile);
        }
        ((RCCallIWUserProfileImpl) userProfile).setVideoView(surfaceView);
        getEngineListener().onRemoteUserJoined(userProfile);
    }

    @Override
    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason callDisconnectedReason) {
        FinLog.d(TAG, "[onRemoteUserLeft] ==> uid:" + userId + ",callDisconnectedReason:" + callDisconnectedReason);
        RCCallIWUserProfile userProfile = iwCallSession.findUserProfileById(userId);
        // The profile is removed before notifying, so the listener gets only the id and the
        // reason.
        iwCallSession.removeUserProfile(userProfile);
        RCCallIWCallDisconnectedReason reason = RCCallIWCallDisconnectedReason.valueOfByName(callDisconnectedReason.name());
        getEngineListener().onRemoteUserLeft(userId, reason);
    }

    @Override
    public void onRemoteUserPublishVideoStream(String userId, String streamId, String tag, SurfaceView surfaceView) {
        FinLog.d(TAG, "[onRemoteUserPublishVideoStream] ==> uid:" + userId +
                ",streamId:" + streamId +
                ",tag:" + tag +
                ",surfaceViews:" + surfaceView
        );
        RCCallIWUserProfile userProfile = iwCallSession.findUserProfileById(userId);
        if (userProfile == null) {
            FinLog.e(TAG, "onRemoteUserPublishVideoStream not find User, uid = " + userId);
            return;
        }
        ((RCCallIWUserProfileImpl) userProfile).setVideoView(surfaceView);
    }

    @Override
    public void onRemoteUserRinging(String userId) {
        FinLog.d(TAG, "[onRemoteUserRinging] ==> uid:" + userId);
        getEngineListener().onRemoteUserRinging(userId);
    }

    @Override
    public void onRemoteUserUnpublishVideoStream(String userId, String streamId, String tag) {
        // Unpublishing is only logged; the profile's video view is left as it was.
        FinLog.d(TAG, "[onRemoteUserUnpublishVideoStream] ==> uid:" + userId +
                ",streamId:" + streamId +
                ",tag:" + tag
        );
    }
}
