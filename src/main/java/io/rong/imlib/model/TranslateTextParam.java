/*
 * Holds a piece of text to translate, a source language that defaults to "auto" and a target
 * language. The three values are parceled as strings in the order text, source, target.
 * getIdentifier derives a key from the text with MD5.encrypt and returns an empty string when the
 * text is null. The three-argument constructor replaces the "auto" default directly, so passing
 * null there leaves the source language null.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MD5;

/**
 * 文本翻译参数
 */
public class TranslateTextParam implements Parcelable {
    /**
     * 待翻译的文本
     */
    private String text;
    /**
     * 源语言代码，默认为 "auto"
     */
    private String sourceLanguage = "auto";
    /**
     * 目标语言代码
     */
    private String targetLanguage;

    /**
     * text and targetLanguage start null; sourceLanguage starts as "auto".
     */
    public TranslateTextParam() {}

    /**
     * Computed on each call from the current text, so the result changes after setText. Two params
     * with the same text get the same identifier whatever their languages.
     */
    public final String getIdentifier() {
        return text != null ? MD5.encrypt(text) : "";
    }

    public String getSourceLanguage() {
        return sourceLanguage;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    public String getText() {
        return text;
    }

    public void setSourceLanguage(String sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public void setTargetLanguage(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "TranslateTextParam{"
                + "text='"
                + text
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
        dest.writeString(text);
        dest.writeString(sourceLanguage);
        dest.writeString(targetLanguage);
    }

    public static final Creator<TranslateTextParam> CREATOR = new Creator<TranslateTextParam>() {
        @Override
        public TranslateTextParam createFromParcel(Parcel in) {
            return new TranslateTextParam(in);
        }

        @Override
        public TranslateTextParam[] newArray(int size) {
            return new TranslateTextParam[size];
        }
    };

    /**
     * Keeps the "auto" source default and leaves the target null.
     */
    public TranslateTextParam(String text) {
        this.text = text;
    }

    /**
     * Overrides all three fields, including the "auto" default.
     */
    public TranslateTextParam(String text, String sourceLanguage, String targetLanguage) {
        this.text = text;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }

    public TranslateTextParam(Parcel in) {
        // Reads text, source and target in the order writeToParcel wrote them.
        text = in.readString();
        sourceLanguage = in.readString();
        targetLanguage = in.readString();
    }
}
