/*
 * Gives every IRCCallIWEngineListener callback an empty body, so a subclass overrides only the
 * events it cares about and the others do nothing. RCCallEngineWrapper extends this class, and the
 * engine's setEngineListener takes this type, as the cast in RCCallEngineWrapper.unInit shows.
 */
package cn.rongcloud.call.wrapper.listener;

import cn.rongcloud.call.wrapper.config.RCCallIWCallDisconnectedReason;
import cn.rongcloud.call.wrapper.config.RCCallIWCamera;
import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWNetworkQuality;
import cn.rongcloud.call.wrapper.model.RCCallIWCallSession;
import cn.rongcloud.call.wrapper.model.RCCallIWUserProfile;

/**
 * 引擎事件回调的空实现, 应用只需覆写关心的事件
 */
public abstract class RCCallIWEngineListener implements IRCCallIWEngineListener {
    /**
     * Empty, so an incoming call goes unhandled unless a subclass overrides this.
     */
    @Override
    public void onCallReceived(RCCallIWCallSession session) {
    }

    @Override
    public void onCallMissed(RCCallIWCallSession session) {
    }

    @Override
    public void onCallOutgoing() {
    }

    @Override
    public void onCallConnected() {
    }

    /**
     * Empty; a subclass must override this to see the reason, which may be null.
     */
    @Override
    public void onCallDisconnected(RCCallIWCallDisconnectedReason reason) {
    }

    @Override
    public void onError(int code) {
    }

    @Override
    public void onEnableCamera(RCCallIWCamera camera, boolean enable) {
    }

    @Override
    public void onSwitchCamera(RCCallIWCamera camera) {
    }

    @Override
    public void onRemoteUserInvited(String userId, RCCallIWMediaType mediaType) {
    }

    @Override
    public void onRemoteUserRinging(String userId) {
    }

    @Override
    public void onRemoteUserJoined(RCCallIWUserProfile user) {
    }

    @Override
    public void onRemoteUserLeft(String userId, RCCallIWCallDisconnectedReason reason) {
    }

    @Override
    public void onRemoteUserMediaTypeChanged(RCCallIWUserProfile user, RCCallIWMediaType mediaType) {
    }

    @Override
    public void onRemoteUserCameraStateChanged(RCCallIWUserProfile user, boolean enable) {
    }

    @Override
    public void onRemoteUserMicrophoneStateChanged(RCCallIWUserProfile user, boolean enable) {
    }

    @Override
    public void onAudioVolume(RCCallIWUserProfile user, int volume) {
    }

    @Override
    public void onNetworkQuality(RCCallIWUserProfile user, RCCallIWNetworkQuality quality) {
    }
}
