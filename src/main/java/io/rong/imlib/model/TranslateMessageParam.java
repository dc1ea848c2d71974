/*
 * Holds a request to translate one message, keyed by its message UId, with a source language that
 * defaults to "auto" and a target language. getIdentifier returns the UId itself.
 * TranslateTextParam, by contrast, hashes its text. A Parcel round trip writes the UId, source and
 * target as three strings in that order.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;

/**
 * 消息翻译参数
 */
public class TranslateMessageParam implements Parcelable {
    /**
     * Final: either constructor sets the UId once, and it never changes afterwards.
     */
    private final String messageUId;
    /**
     * 源语言代码，默认为 "auto"
     */
    private String sourceLanguage = "auto";
    /**
     * 目标语言代码
     */
    private String targetLanguage;

    public TranslateMessageParam(@NonNull String messageUId) {
        this.messageUId = messageUId;
    }

    /**
     * Declared final so subclasses cannot change what identifies the request.
     */
    public final String getIdentifier() {
        return messageUId;
    }

    public String getSourceLanguage() {
        return sourceLanguage;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    /**
     * Any value is accepted. Setting null replaces "auto", and null is what gets parceled.
     */
    public void setSourceLanguage(String sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public void setTargetLanguage(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    @Override
    public String toString() {
        return "TranslateMessageParam{"
                + "messageUId='"
                + messageUId
                + '\''
                + ", sourceLanguage='"
                + sourceLanguage
                + '\''
                + ", targetLanguage='"
                + targetLanguage
                + '\''
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageUId);
        // The source language is written as it stands, so a default request sends "auto".
        dest.writeString(sourceLanguage);
        dest.writeString(targetLanguage);
    }

    public static final Creator<TranslateMessageParam> CREATOR = new Creator<TranslateMessageParam>() {
        @Override
        public TranslateMessageParam createFromParcel(Parcel in) {
            return new TranslateMessageParam(in);
        }

        @Override
        public TranslateMessageParam[] newArray(int size) {
            return new TranslateMessageParam[size];
        }
    };

    /**
     * This constructor overwrites the "auto" default with whatever was written, including null.
     */
    public TranslateMessageParam(Parcel in) {
        messageUId = in.readString();
        sourceLanguage = in.readString();
        targetLanguage = in.readString();
    }
}
