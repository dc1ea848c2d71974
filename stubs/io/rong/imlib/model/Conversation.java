// Stand-in for the IM SDK's Conversation (the IM SDK is not used here; see README): a
// conversation's type and target.
package io.rong.imlib.model;

public class Conversation {
    /**
     * Only four types, where the IM SDK also has CHATROOM.
     */
    public enum ConversationType {
        NONE, PRIVATE, GROUP, SYSTEM
    }

    private final ConversationType conversationType;
    private final String targetId;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }
}
