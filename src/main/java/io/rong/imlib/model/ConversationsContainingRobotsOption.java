/*
 * Holds the options for fetching conversations that include robots and carries them through a
 * Parcel. The options are a timestamp cursor, a list of conversation types, a count and a
 * top-priority flag. writeToParcel and the Parcel constructor must keep the same field order. That
 * order is the timestamp, then the type list as its size followed by one ordinal per type, then
 * the count, then the flag as a byte. Instances are mutable and filled through setters.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ConversationsContainingRobotsOption implements Parcelable {
    /**
     * 拉取时间戳：可根据时间戳作为游标
     */
    private long timestamp;
    /**
     * 会话的类型列表，允许拉取多种类型的会话
     */
    private List<Conversation.ConversationType> conversationTypes;
    /**
     * 获取条数，最大不能超过 100
     */
    private int count;
    /**
     * 是否需要返回置顶的会话信息
     */
    private boolean topPriority;

    /**
     * Leaves timestamp and count at 0, the flag false and conversationTypes null.
     */
    public ConversationsContainingRobotsOption() {
    }

    public List<Conversation.ConversationType> getConversationTypes() {
        return conversationTypes;
    }

    public int getCount() {
        return count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isTopPriority() {
        return topPriority;
    }

    public void setConversationTypes(List<Conversation.ConversationType> conversationTypes) {
        this.conversationTypes = conversationTypes;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTopPriority(boolean topPriority) {
        this.topPriority = topPriority;
    }

    @Override
    public String toString() {
        return "ConversationsContainingRobotsOption{"
                + "timestamp="
                + timestamp
                + ", conversationTypes="
                + conversationTypes
                + ", count="
                + count
                + ", topPriority="
                + topPriority
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(timestamp);
        // conversationTypes must be set before parceling, even if only to an empty list, because
        // size() is read here.
        dest.writeInt(conversationTypes.size());
        for (Conversation.ConversationType type : conversationTypes) {
            // Types travel as ordinals, so a list of two types is written as 2 followed by two
            // ordinals. Both sides must share the same ConversationType constant order.
            dest.writeInt(type.ordinal());
        }
        dest.writeInt(count);
        // The flag is written as byte 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte((byte) (topPriority ? 1 : 0));
    }

    public static final Creator<ConversationsContainingRobotsOption> CREATOR =
            new Creator<ConversationsContainingRobotsOption>() {
                @Override
                public ConversationsContainingRobotsOption createFromParcel(Parcel in) {
                    return new ConversationsContainingRobotsOption(in);
                }

                @Override
                public ConversationsContainingRobotsOption[] newArray(int size) {
                    return new ConversationsContainingRobotsOption[size];
                }
            };

    public ConversationsContainingRobotsOption(Parcel in) {
        // Reads fields in exactly the order writeToParcel wrote them. After a round trip
        // conversationTypes is never null; an empty list comes back as an empty ArrayList.
        timestamp = in.readLong();
        int size = in.readInt();
        conversationTypes = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // values()[ordinal] turns each written ordinal back into its constant.
            conversationTypes.add(Conversation.ConversationType.values()[in.readInt()]);
        }
        count = in.readInt();
        topPriority = in.readByte() != 0;
    }
}
