// Stand-in for the IM SDK's LibParamsVerify (the IM SDK is not used here; see README): each check
// is true when its parameter is valid.
package io.rong.imlib;

import io.rong.imlib.model.ConversationsContainingRobotsOption;
import io.rong.imlib.model.GetGroupMembersOption;

public final class LibParamsVerify {
    private static final int MAX_ID_LENGTH = 64;

    private LibParamsVerify() {}

    private static boolean checkId(String id) {
        return id != null && !id.trim().isEmpty() && id.length() <= MAX_ID_LENGTH;
    }

    public static boolean checkRobotId(String robotId) {
        return checkId(robotId);
    }

    public static boolean checkGroupId(String groupId) {
        return checkId(groupId);
    }

    public static <E extends Enum<E>> boolean checkEnum(E value, Class<E> type) {
        return value != null && type.isInstance(value);
    }

    public static boolean checkPagingQueryOption(GetGroupMembersOption option, int maxCount) {
        return option != null && option.getCount() > 0 && option.getCount() <= maxCount;
    }

    public static boolean checkConversationsContainingRobotsOption(
            ConversationsContainingRobotsOption option, int maxCount) {
        return option != null && option.getCount() > 0 && option.getCount() <= maxCount
                && option.getConversationTypes() != null && !option.getConversationTypes().isEmpty();
    }
}
