/*
 * Holds the read-only state of one call: identifiers, call and media type, timestamps, extra data,
 * and the profiles of caller, inviter, local user and participants. Fields are protected so
 * subclasses can fill them, while outside code only reads them through the getters.
 */
package cn.rongcloud.call.wrapper.model;

import cn.rongcloud.call.wrapper.config.RCCallIWCallType;
import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class RCCallIWCallSession {
    protected String callId;
    protected RCCallIWCallType callType;
    protected RCCallIWUserProfile caller;
    protected long connectedTime;
    protected long endTime;
    protected String extra;
    protected RCCallIWUserProfile inviter;
    protected RCCallIWMediaType mediaType;
    protected RCCallIWUserProfile mine;
    protected String sessionId;
    protected long startTime;
    protected String targetId;
    /**
     * A copy-on-write list lets iteration run while another thread adds or removes profiles
     * without throwing. Subclasses change it directly.
     */
    protected CopyOnWriteArrayList<RCCallIWUserProfile> users = new CopyOnWriteArrayList<>();

    public String getCallId() {
        return callId;
    }

    public RCCallIWCallType getCallType() {
        return callType;
    }

    public RCCallIWUserProfile getCaller() {
        return caller;
    }

    public long getConnectedTime() {
        return connectedTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getExtra() {
        return extra;
    }

    public RCCallIWUserProfile getInviter() {
        return inviter;
    }

    public RCCallIWMediaType getMediaType() {
        return mediaType;
    }

    public RCCallIWUserProfile getMine() {
        return mine;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * Returns a copy, so callers cannot change the session's list and later changes to the session
     * do not appear in the returned list.
     */
    public List<RCCallIWUserProfile> getUsers() {
        return new ArrayList<>(users);
    }
}
