/*
 * Carries a message tagged LS:AppStore with two strings, content and text. encode builds a UTF-8
 * JSON object from them, and the ByteArray constructor parses such bytes, setting each field only
 * when its key is present. writeToParcel and the Parcel constructor copy the two fields in the
 * same order, and CREATOR lets Android rebuild the message from a Parcel.
 */
package com.cyvevel.lvshiduan.app.message

import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.DestructionTag
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.io.UnsupportedEncodingException
import org.json.JSONException
import org.json.JSONObject

@DestructionTag
@MessageTag(value = "LS:AppStore", flag = MessageTag.ISCOUNTED)
class CommentAppMessage : MessageContent {
    var content: String? = null
    var text: String? = null

    /**
     * Builds a fresh message in which the title argument becomes content and text becomes text.
     */
    fun obtain(title: String, text: String): CommentAppMessage {
        return CommentAppMessage(title, text)
    }

    /**
     * With content "a" and text null, the bytes decode to {"content":"a"}, because the null field
     * is dropped.
     */
    override fun encode(): ByteArray? {
        var json = JSONObject();
        try {
            json.put("content", content)
            json.put("text", text)
        } catch (e: Exception) {

        };
        var data: ByteArray? = null;
        try {
            data = json.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return data
    }

    constructor(content: String, text: String) {
        this.content = content
        this.text = text
    }

    constructor(data: ByteArray) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data, charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        try {
            var jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("content")) {
                content = jsonObj.optString("content")
            }
            if (jsonObj.has("text")) {
                text = jsonObj.optString("text")
            }
        } catch (e: JSONException) {
        }
    }

    /**
     * content is read before text, matching writeToParcel; changing the order on either side swaps
     * the two values.
     */
    constructor(`in`: Parcel) {
        content = `in`.readString()
        text = `in`.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: CommentAppMessageCreator = CommentAppMessage.CommentAppMessageCreator()
    }

    class CommentAppMessageCreator : Parcelable.Creator<CommentAppMessage> {
        override fun createFromParcel(source: Parcel): CommentAppMessage {
            return CommentAppMessage(source)
        }

        override fun newArray(size: Int): Array<CommentAppMessage?> {
            return arrayOfNulls(size)
        }

    }
}
