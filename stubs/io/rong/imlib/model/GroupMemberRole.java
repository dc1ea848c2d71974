// Stand-in for the IM SDK's GroupMemberRole (the IM SDK is not used here; see README).
package io.rong.imlib.model;

public enum GroupMemberRole {
    UNDEF, NORMAL, MANAGER, OWNER
}
