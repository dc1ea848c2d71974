/*
 * Pairs a message UId with the edited draft text of that message and carries both through a Parcel
 * as two strings. writeToParcel and the Parcel constructor use the same order, UId then content,
 * and must keep it.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;

public class EditedMessageDraft implements Parcelable {
    /**
     * 消息唯一 ID
     */
    private String messageUId;
    /**
     * 消息内容
     */
    private String content;

    /**
     * Both fields start null. Parcel strings can hold null, so an unset draft survives parceling
     * with null fields.
     */
    public EditedMessageDraft() {
    }

    public String getContent() {
        return content;
    }

    public String getMessageUId() {
        return messageUId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessageUId(String messageUId) {
        this.messageUId = messageUId;
    }

    @Override
    public String toString() {
        return "EditedMessageDraft{"
                + "messageUId='"
                + messageUId
                + '\''
                + ", content='"
                + content
                + '\''
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The UId is written first; the Parcel constructor reads it first.
        dest.writeString(messageUId);
        dest.writeString(content);
    }

    public static final Creator<EditedMessageDraft> CREATOR =
            new Creator<EditedMessageDraft>() {
                @Override
                public EditedMessageDraft createFromParcel(Parcel in) {
                    return new EditedMessageDraft(in);
                }

                @Override
                public EditedMessageDraft[] newArray(int size) {
                    return new EditedMessageDraft[size];
                }
            };

    /**
     * Stores both values as given, with no checks.
     */
    public EditedMessageDraft(String messageUId, String content) {
        this.messageUId = messageUId;
        this.content = content;
    }

    public EditedMessageDraft(Parcel in) {
        // Reads the UId and then the content, matching writeToParcel.
        this.messageUId = in.readString();
        this.content = in.readString();
    }
}
