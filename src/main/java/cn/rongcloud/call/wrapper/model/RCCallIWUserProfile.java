/*
 * Holds a participant's id, type, media and device state in protected fields that only subclasses
 * write, with public getters to read them. The constructor sets only the id and type, so mediaType
 * and mediaId start as null and both device flags as false until a subclass fills them.
 */
package cn.rongcloud.call.wrapper.model;

import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWUserType;

/**
 * Read-only view of a call participant; RCCallIWUserProfileImpl fills the protected fields.
 */
public abstract class RCCallIWUserProfile {
    protected String userId;
    protected RCCallIWUserType userType;
    protected RCCallIWMediaType mediaType;
    protected String mediaId;
    protected boolean enableCamera;
    protected boolean enableMicrophone;

    protected RCCallIWUserProfile(String userId, RCCallIWUserType userType) {
        this.userId = userId;
        this.userType = userType;
    }

    public String getUserId() {
        return userId;
    }

    public RCCallIWUserType getUserType() {
        return userType;
    }

    public RCCallIWMediaType getMediaType() {
        return mediaType;
    }

    public String getMediaId() {
        return mediaId;
    }

    public boolean isEnableCamera() {
        return enableCamera;
    }

    public boolean isEnableMicrophone() {
        return enableMicrophone;
    }
}
