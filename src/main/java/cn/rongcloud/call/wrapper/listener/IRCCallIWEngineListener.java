/*
 * Declares every call event the engine reports: incoming and missed calls, outgoing, connected and
 * disconnected states, errors, local camera results, and remote users being invited, ringing,
 * joining, leaving or changing media, camera, microphone, volume and network quality.
 * RCCallIWEngineListener gives all of them empty bodies, and RCCallEngineWrapper forwards each one
 * to Dart.
 */
package cn.rongcloud.call.wrapper.listener;

import cn.rongcloud.call.wrapper.config.RCCallIWCallDisconnectedReason;
import cn.rongcloud.call.wrapper.config.RCCallIWCamera;
import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWNetworkQuality;
import cn.rongcloud.call.wrapper.model.RCCallIWCallSession;
import cn.rongcloud.call.wrapper.model.RCCallIWUserProfile;

/**
 * 引擎事件回调
 */
public interface IRCCallIWEngineListener {
    /** 收到来电 */
    void onCallReceived(RCCallIWCallSession session);

    /** 未接来电 */
    void onCallMissed(RCCallIWCallSession session);

    /** 呼出 */
    void onCallOutgoing();

    /** 已接通 */
    void onCallConnected();

    /** 已挂断, 原因无法识别时为 null */
    void onCallDisconnected(RCCallIWCallDisconnectedReason reason);

    /**
     * code is passed on unchanged as an integer; no mapping of codes happens before forwarding.
     */
    void onError(int code);

    /** 摄像头开启结果, 失败时为 NONE 与 false */
    void onEnableCamera(RCCallIWCamera camera, boolean enable);

    /** 切换摄像头结果, 失败时为 NONE */
    void onSwitchCamera(RCCallIWCamera camera);

    void onRemoteUserInvited(String userId, RCCallIWMediaType mediaType);

    void onRemoteUserRinging(String userId);

    void onRemoteUserJoined(RCCallIWUserProfile user);

    void onRemoteUserLeft(String userId, RCCallIWCallDisconnectedReason reason);

    void onRemoteUserMediaTypeChanged(RCCallIWUserProfile user, RCCallIWMediaType mediaType);

    void onRemoteUserCameraStateChanged(RCCallIWUserProfile user, boolean enable);

    void onRemoteUserMicrophoneStateChanged(RCCallIWUserProfile user, boolean enable);

    /**
     * volume is forwarded as a plain int together with the user's profile, and no range is
     * checked.
     */
    void onAudioVolume(RCCallIWUserProfile user, int volume);

    void onNetworkQuality(RCCallIWUserProfile user, RCCallIWNetworkQuality quality);
}
