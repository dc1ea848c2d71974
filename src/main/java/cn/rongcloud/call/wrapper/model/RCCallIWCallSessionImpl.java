/*
 * Fills the session model either from an SDK RongCallSession or from explicit values, and
 * maintains its user list. updateData copies the scalar fields, then resolves observers,
 * participants, inviter, caller and the local user through findOrCreateUserProfile. Each id
 * resolved this way maps to one profile object, which is shared by the role fields and the users
 * list. addUserProfile and addUserProfiles append without checking ids.
 */
package cn.rongcloud.call.wrapper.model;

import android.text.TextUtils;

import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWUserType;
import cn.rongcloud.call.wrapper.utils.ConvertUtils;
import cn.rongcloud.rtc.utils.FinLog;

import io.rong.calllib.CallUserProfile;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class RCCallIWCallSessionImpl extends RCCallIWCallSession {
    private static final String TAG = "RCCallIWCallSessionImpl";

    public RCCallIWCallSessionImpl(RongCallSession session) {
        updateData(session);
    }

    /**
     * Builds a session without an SDK session. callId, sessionId and the timestamps keep their
     * defaults, and none of the three given profiles is added to users.
     */
    public RCCallIWCallSessionImpl(
            Conversation.ConversationType conversationType,
            RCCallIWMediaType mediaType,
            String targetId,
            RCCallIWUserProfile selfProfile,
            RCCallIWUserProfile callerProfile,
            RCCallIWUserProfile otherProfile,
            String extra
    ) {
        this.callType = ConvertUtils.conversationTypeToIWCallType(conversationType);
        this.mediaType = mediaType;
        this.targetId = targetId;
        this.extra = extra;
        this.mine = selfProfile;
        this.caller = callerProfile;
        this.inviter = otherProfile;
    }


    /**
     * Returns the existing profile for userId, or creates one with the given type and appends it.
     * A null or empty id returns null and adds nothing. The type is used only on creation, so an
     * existing profile keeps its type.
     */
    private RCCallIWUserProfile findOrCreateUserProfile(String userId, RCCallIWUserType userType) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        RCCallIWUserProfile userProfile = findUserProfileById(userId);
        if (userProfile == null) {
            userProfile = new RCCallIWUserProfileImpl(userId, userType);
            users.add(userProfile);
        }
        return userProfile;
    }

    /**
     * Appends without checking ids, so a second profile with the same userId can be added. Null is
     * ignored.
     */
    public void addUserProfile(RCCallIWUserProfile userProfile) {
        if (userProfile == null) {
            return;
        }
        users.add(userProfile);
    }

    public void addUserProfiles(List<RCCallIWUserProfile> userProfiles) {
        if (userProfiles == null || userProfiles.isEmpty()) {
            return;
        }
        users.addAll(userProfiles);
    }

    /**
     * Linear search that returns the first profile whose userId matches, or null for an empty id
     * or an empty list.
     */
    public RCCallIWUserProfile findUserProfileById(String userId) {
        if (users.isEmpty() || TextUtils.isEmpty(userId)) {
            return null;
        }
        for (RCCallIWUserProfile profile : users) {
            if (TextUtils.equals(userId, profile.userId)) {
                return profile;
            }
        }
        return null;
    }

    public void removeUserProfile(RCCallIWUserProfile userProfile) {
        FinLog.d(TAG, "[removeUserProfile] ==> userProfile:" + userProfile);
        if (userProfile == null) {
            return;
        }
        // Only the list entry is removed. Role fields such as caller or mine that refer to the
        // same object still hold it.
        users.remove(userProfile);
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }


    /**
     * Can be called again with a newer session: scalar fields are overwritten and existing
     * profiles are reused by id. Users missing from the newer session are not removed from users.
     */
    public void updateData(RongCallSession session) {
        if (session == null) {
            FinLog.e(TAG, "[updateData] ==> Failed: RongCallSession is Null!");
            return;
        }

        setCallId(session.getCallId());

        this.callType = ConvertUtils.conversationTypeToIWCallType(session.getConversationType());
        this.mediaType = ConvertUtils.callMediaTypeToIWMediaType(session.getMediaType());
        this.sessionId = session.getSessionId();
        this.startTime = session.getStartTime();
        this.endTime = session.getEndTime();
        this.connectedTime = session.getActiveTime();
        this.targetId = session.getTargetId();
        this.extra = session.getExtra();

        // Observers get OBSERVER profiles here. Only participant profiles are refreshed from SDK
        // data below.
        List<String> observerIds = session.getObserverUserList();
        if (observerIds != null) {
            for (String observerId : observerIds) {
                findOrCreateUserProfile(observerId, RCCallIWUserType.OBSERVER);
            }
        }

        List<CallUserProfile> userProfiles = session.getParticipantProfileList();
        if (userProfiles != null) {
            for (CallUserProfile profile : userProfiles) {
                RCCallIWUserProfile userProfile = findOrCreateUserProfile(profile.getUserId(), RCCallIWUserType.NORMAL);
                if (userProfile != null) {
                    // The cast holds for every profile created by findOrCreateUserProfile, since
                    // it always builds an RCCallIWUserProfileImpl.
                    RCCallIWUserProfileImpl userProfileImpl = (RCCallIWUserProfileImpl) userProfile;
                    userProfileImpl.updateData(profile);
                }
            }
        }
        // Role fields are resolved last, so they point at the objects already refreshed above. A
        // role user who is not a participant gets a bare NORMAL profile, and a missing id sets the
        // field to null.
        this.inviter = findOrCreateUserProfile(session.getInviterUserId(), RCCallIWUserType.NORMAL);
        this.caller = findOrCreateUserProfile(session.getCallerUserId(), RCCallIWUserType.NORMAL);
        this.mine = findOrCreateUserProfile(session.getSelfUserId(), RCCallIWUserType.NORMAL);
    }
}
