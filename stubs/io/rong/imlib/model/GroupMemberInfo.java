// Stand-in for the IM SDK's GroupMemberInfo (the IM SDK is not used here; see README).
package io.rong.imlib.model;

public class GroupMemberInfo {
    private final String userId;
    private final GroupMemberRole role;

    public GroupMemberInfo(String userId, GroupMemberRole role) {
        this.userId = userId;
        this.role = role;
    }

    public String getUserId() {
        return userId;
    }

    public GroupMemberRole getRole() {
        return role;
    }
}
