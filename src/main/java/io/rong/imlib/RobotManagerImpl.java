/*
 * Implements the robot queries by forwarding each call to an IHandler that
 * LibManagerProvider.execute supplies to a DefaultInfoManagerAction built around the caller's
 * callback. Every method first rejects a null callback by logging and returning, and no request is
 * made in that case. The handler's result reaches the caller through an adapter that wraps the
 * caller's callback. Three of the four methods also pass LibParamsVerify checks to execute as
 * extra lambdas after the action. The class keeps no state of its own.
 */
package io.rong.imlib;

import androidx.annotation.NonNull;

import io.rong.common.rlog.RLog;
import io.rong.imlib.internal.manager.RobotManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationsContainingRobotsOption;
import io.rong.imlib.model.GetGroupMembersOption;
import io.rong.imlib.model.GroupMemberInfo;
import io.rong.imlib.model.GroupMemberRole;
import io.rong.imlib.model.RobotInfo;

import java.util.List;

class RobotManagerImpl implements RobotManager {
    private static final String TAG = "RobotManagerImpl";

    public RobotManagerImpl() {}

    @Override
    public void getAllRobots(IRongCoreCallback.ResultCallback<List<RobotInfo>> callback) {
        // Returning before execute means a null callback is never wrapped in the action or in a
        // result adapter.
        if (callback == null) {
            RLog.e(TAG, "getAllRobots error,callback is null");
            return;
        }
        // No check lambdas are passed here because the call takes no argument besides the
        // callback.
        LibManagerProvider.execute(
                new LibManagerProvider.DefaultInfoManagerAction(callback) {
                    @Override
                    public void onInfoManagerEnabled(@NonNull IHandler iHandler) throws Exception {
                        // The caller's callback is wrapped in ProgressResultCallback before being
                        // handed to the handler.
                        iHandler.getAllRobots(
                                new ChannelClientImpl.ProgressResultCallback<>(callback));
                    }
                });
    }

    @Override
    public void getConversationsIncludingRobots(
            ConversationsContainingRobotsOption option,
            IRongCoreCallback.ResultCallback<List<Conversation>> callback) {
        if (callback == null) {
            RLog.e(TAG, "getConversationsIncludingRobots error,callback is null");
            return;
        }
        // The lambda after the action runs checkConversationsContainingRobotsOption with 100, the
        // same cap that the option's count field documents.
        LibManagerProvider.execute(
                new LibManagerProvider.DefaultInfoManagerAction(callback) {
                    @Override
                    public void onInfoManagerEnabled(@NonNull IHandler iHandler) throws Exception {
                        iHandler.getConversationsIncludingRobots(
                                option, new ChannelClientImpl.ProgressResultCallback<>(callback));
                    }
                },
                () ->
                        LibParamsVerify.checkConversationsContainingRobotsOption(
                                option, 100));
    }

    @Override
    public void getGroupMembersByRole(
            String groupId,
            GroupMemberRole role,
            GetGroupMembersOption option,
            IRongCoreCallback.PageResultCallback<GroupMemberInfo> pageResultCallback) {
        if (pageResultCallback == null) {
            RLog.e(TAG, "getGroupMembersByRole error,callback is null");
            return;
        }
        LibManagerProvider.execute(
                new LibManagerProvider.DefaultInfoManagerAction(
                        pageResultCallback) {
                    @Override
                    public void onInfoManagerEnabled(@NonNull IHandler iHandler) throws Exception {
                        // role is sent as its enum ordinal, so reordering the GroupMemberRole
                        // constants changes the value the handler receives. The page callback is
                        // adapted through DefaultPageResultCallback rather than the channel client
                        // wrappers.
                        iHandler.getGroupMembersByRoleNew(
                                groupId,
                                role.ordinal(),
                                option,
                                new IRongCoreCallback.DefaultPageResultCallback<>(pageResultCallback));
                    }
                },
                () -> LibParamsVerify.checkGroupId(groupId),
                () -> LibParamsVerify.checkEnum(role, GroupMemberRole.class),
                () ->
                        LibParamsVerify.checkPagingQueryOption(
                                option, 100));
    }

    @Override
    public void getRobotById(String robotId, IRongCoreCallback.ResultCallback<RobotInfo> callback) {
        if (callback == null) {
            RLog.e(TAG, "getRobotById error,callback is null");
            return;
        }
        LibManagerProvider.execute(
                new LibManagerProvider.DefaultInfoManagerAction(callback) {
                    @Override
                    public void onInfoManagerEnabled(@NonNull IHandler iHandler) throws Exception {
                        // Unlike the other methods, this one wraps the callback in
                        // ChannelClientImpl.ResultCallback instead of ProgressResultCallback.
                        iHandler.getRobotById(
                                robotId, new ChannelClientImpl.ResultCallback<>(callback));
                    }
                },
                () -> LibParamsVerify.checkRobotId(robotId));
    }
}
