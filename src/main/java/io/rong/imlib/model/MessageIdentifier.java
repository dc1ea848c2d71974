/*
 * Identifies one message by its conversation identifier and its message UId, and carries both
 * through a Parcel. The conversation identifier is written and read through ParcelUtils, and the
 * UId follows as a plain string. The writer and the Parcel constructor must keep that order.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;

import io.rong.common.ParcelUtils;

public class MessageIdentifier implements Parcelable {
    /**
     * 会话标识
     */
    private ConversationIdentifier identifier;
    /**
     * 消息唯一 ID
     */
    private String messageUId;

    /**
     * Leaves both fields null until the setters are called.
     */
    public MessageIdentifier() {
    }

    public ConversationIdentifier getIdentifier() {
        return identifier;
    }

    public String getMessageUId() {
        return messageUId;
    }

    public void setIdentifier(ConversationIdentifier identifier) {
        this.identifier = identifier;
    }

    public void setMessageUId(String messageUId) {
        this.messageUId = messageUId;
    }

    @Override
    public String toString() {
        return "MessageIdentifier{"
                + "identifier="
                + identifier
                + ", messageUId='"
                + messageUId
                + '\''
                + '}';
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The nested identifier goes through ParcelUtils, and the Parcel constructor reads it back
        // the same way before the UId.
        ParcelUtils.writeToParcel(dest, identifier);
        dest.writeString(messageUId);
    }

    public static final Creator<MessageIdentifier> CREATOR = new Creator<MessageIdentifier>() {
        @Override
        public MessageIdentifier createFromParcel(Parcel in) {
            return new MessageIdentifier(in);
        }

        @Override
        public MessageIdentifier[] newArray(int size) {
            return new MessageIdentifier[size];
        }
    };

    /**
     * Stores both values as given, with no checks.
     */
    public MessageIdentifier(ConversationIdentifier identifier, String messageUId) {
        this.identifier = identifier;
        this.messageUId = messageUId;
    }

    public MessageIdentifier(Parcel in) {
        // The class literal tells ParcelUtils which type to rebuild from the parcel.
        identifier = ParcelUtils.readFromParcel(in, ConversationIdentifier.class);
        messageUId = in.readString();
    }
}
