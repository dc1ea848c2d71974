// Stand-in for the call SDK's RongCallSession (the call SDK and its server are not used here; see
// README): a call's participants and times. The caller is the inviter and a participant.
package io.rong.calllib;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class RongCallSession {
    private final String callId;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String callerUserId;
    private final String selfUserId;
    private final String extra;
    private final long startTime = System.currentTimeMillis();
    RongCallCommon.CallMediaType mediaType;
    long activeTime;
    long endTime;
    final List<CallUserProfile> participants = new ArrayList<>();
    final List<String> observers = new ArrayList<>();

    public RongCallSession(String callId, Conversation.ConversationType conversationType, String targetId,
                           RongCallCommon.CallMediaType mediaType, String callerUserId, String selfUserId,
                           List<String> userIds, List<String> observerUserIds, String extra) {
        this.callId = callId;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.mediaType = mediaType;
        this.callerUserId = callerUserId;
        this.selfUserId = selfUserId;
        this.extra = extra;
        addParticipant(callerUserId, RongCallCommon.CallUserType.NORMAL);
        for (String userId : userIds) {
            addParticipant(userId, RongCallCommon.CallUserType.NORMAL);
        }
        if (observerUserIds != null) {
            for (String userId : observerUserIds) {
                addParticipant(userId, RongCallCommon.CallUserType.OBSERVER);
            }
        }
    }

    CallUserProfile addParticipant(String userId, RongCallCommon.CallUserType type) {
        CallUserProfile profile = findParticipant(userId);
        if (profile == null) {
            profile = new CallUserProfile(userId, type, mediaType);
            participants.add(profile);
            if (type == RongCallCommon.CallUserType.OBSERVER) {
                observers.add(userId);
            }
        }
        return profile;
    }

    CallUserProfile findParticipant(String userId) {
        for (CallUserProfile profile : participants) {
            if (profile.getUserId().equals(userId)) {
                return profile;
            }
        }
        return null;
    }

    public String getCallId() {
        return callId;
    }

    public String getSessionId() {
        return callId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    public String getExtra() {
        return extra;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getCallerUserId() {
        return callerUserId;
    }

    public String getInviterUserId() {
        return callerUserId;
    }

    public String getSelfUserId() {
        return selfUserId;
    }

    public List<CallUserProfile> getParticipantProfileList() {
        return new ArrayList<>(participants);
    }

    public List<String> getObserverUserList() {
        return new ArrayList<>(observers);
    }
}
