// Stand-in for the IM service behind IHandler (the IM SDK and its server are not used here; see
// README): it answers from the robots, conversations and group members it holds, which a test
// puts there in the server's place.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationsContainingRobotsOption;
import io.rong.imlib.model.GetGroupMembersOption;
import io.rong.imlib.model.GroupMemberInfo;
import io.rong.imlib.model.PagingQueryResult;
import io.rong.imlib.model.RobotInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IHandler {
    public final List<RobotInfo> robots = new ArrayList<>();
    /** Conversations that include robots, newest first. */
    public final List<Conversation> robotConversations = new ArrayList<>();
    public final Map<String, List<GroupMemberInfo>> groupMembers = new HashMap<>();

    public void getAllRobots(ChannelClientImpl.ProgressResultCallback<RobotInfo> callback) {
        callback.onComplete(new ArrayList<>(robots));
    }

    public void getRobotById(String robotId, ChannelClientImpl.ResultCallback<RobotInfo> callback) {
        for (RobotInfo robot : robots) {
            if (robot.getRobotId().equals(robotId)) {
                callback.onComplete(robot);
                return;
            }
        }
        callback.onFailure(IRongCoreEnum.CoreErrorCode.ROBOT_NOT_EXIST.getValue());
    }

    public void getConversationsIncludingRobots(ConversationsContainingRobotsOption option,
                                                ChannelClientImpl.ProgressResultCallback<Conversation> callback) {
        List<Conversation> answer = new ArrayList<>();
        for (Conversation conversation : robotConversations) {
            if (answer.size() < option.getCount()
                    && option.getConversationTypes().contains(conversation.getConversationType())) {
                answer.add(conversation);
            }
        }
        callback.onComplete(answer);
    }

    /** Pages through the group's members of the role (its ordinal); the page token is an offset. */
    public void getGroupMembersByRoleNew(String groupId, int role, GetGroupMembersOption option,
                                         IRongCoreCallback.DefaultPageResultCallback<GroupMemberInfo> callback) {
        List<GroupMemberInfo> matching = new ArrayList<>();
        List<GroupMemberInfo> members = groupMembers.get(groupId);
        if (members != null) {
            for (GroupMemberInfo member : members) {
                if (member.getRole().ordinal() == role) {
                    matching.add(member);
                }
            }
        }
        String token = option.getPageToken();
        int from = token == null || token.isEmpty() ? 0 : Integer.parseInt(token);
        int to = Math.min(matching.size(), from + option.getCount());
        callback.onSuccess(new PagingQueryResult<>(new ArrayList<>(matching.subList(from, to)),
                to < matching.size() ? String.valueOf(to) : ""));
    }
}
