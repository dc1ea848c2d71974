// Stand-in for the call SDK's IRongCallListener (the call SDK is not used here; see README): the
// events of the current call.
package io.rong.calllib;

import android.view.SurfaceView;

import java.util.HashMap;

public interface IRongCallListener {
    void onAudioLevelReceive(HashMap<String, String> audioLevels);

    void onAudioLevelSend(String audioLevel);

    void onCallConnected(RongCallSession rongCallSession, SurfaceView surfaceView);

    void onCallDisconnected(RongCallSession rongCallSession, RongCallCommon.CallDisconnectedReason callDisconnectedReason);

    void onCallIncoming(RongCallSession rongCallSession, SurfaceView surfaceView);

    void onCallOutgoing(RongCallSession rongCallSession, SurfaceView surfaceView);

    void onError(RongCallCommon.CallErrorCode callErrorCode);

    void onFirstRemoteAudioFrame(String userId);

    void onFirstRemoteVideoFrame(String userId, int height, int width);

    void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType callMediaType, SurfaceView surfaceView);

    void onNetworkReceiveLost(String userId, int lossRate);

    void onNetworkSendLost(int lossRate, int delay);

    void onRemoteCameraDisabled(String userId, boolean disabled);

    void onRemoteMicrophoneDisabled(String userId, boolean disabled);

    void onRemoteUserAccept(String userId, RongCallCommon.CallMediaType callMediaType);

    void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType callMediaType);

    void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType callMediaType, int userType, SurfaceView surfaceView);

    void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason callDisconnectedReason);

    void onRemoteUserPublishVideoStream(String userId, String streamId, String tag, SurfaceView surfaceView);

    void onRemoteUserRinging(String userId);

    void onRemoteUserUnpublishVideoStream(String userId, String streamId, String tag);
}
