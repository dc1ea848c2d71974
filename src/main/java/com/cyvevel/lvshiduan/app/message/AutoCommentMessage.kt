/*
 * Carries a group chat message tagged LS:GroupMsgAcceptOrder that holds three text fields,
 * content, type and order_id, through the RongCloud IM library. encode turns the fields into a
 * UTF-8 JSON object for sending, and the ByteArray constructor reads such bytes back, so the key
 * names in both must stay identical. writeToParcel and the Parcel constructor carry the same
 * fields between Android components, and CREATOR lets the platform rebuild instances.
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

/**
 * The tag value is the type name the IM library uses to match payloads to this class, so the
 * sender must use the same string; ISCOUNTED marks the message as stored and counted as unread.
 */
@DestructionTag
@MessageTag(value = "LS:GroupMsgAcceptOrder", flag = MessageTag.ISCOUNTED)
class AutoCommentMessage : MessageContent {
    var content: String? = null
    var type: String? = null
    var order_id: String? = null

    /**
     * Builds a new message from its arguments by position, so amount lands in order_id and
     * order_id in type; it has to be called on an existing instance.
     */
    fun obtain(title: String, order_id: String, amount: String): AutoCommentMessage {
        return AutoCommentMessage(title, order_id, amount)
    }

    override fun encode(): ByteArray? {
        // A null field is left out of the JSON, because JSONObject.put removes the key when given
        // null, and decoding then leaves that field null again.
        var json = JSONObject();
        try {
            json.put("content", content)
            json.put("type", type)
            json.put("order_id", order_id)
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

    constructor(content: String, type: String, order_id: String) {
        this.content = content
        this.type = type
        this.order_id = order_id
    }

    constructor(data: ByteArray) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data, charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        try {
            // A field is set only when its key is present, so missing keys leave it null;
            // optString turns a number such as 42 into "42", and malformed JSON is swallowed,
            // which yields an all-null message.
            var jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("content")) {
                content = jsonObj.optString("content")
            }
            if (jsonObj.has("type")) {
                type = jsonObj.optString("type")
            }
            if (jsonObj.has("order_id")) {
                order_id = jsonObj.optString("order_id")
            }
        } catch (e: JSONException) {
        }
    }

    constructor(`in`: Parcel) {
        content = `in`.readString()
        type = `in`.readString()
        order_id = `in`.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeString(type)
        dest.writeString(order_id)
    }


    companion object {
        @JvmField
        val CREATOR: AutoCommentMessageCreator = AutoCommentMessage.AutoCommentMessageCreator()
    }

    class AutoCommentMessageCreator : Parcelable.Creator<AutoCommentMessage> {
        override fun createFromParcel(source: Parcel): AutoCommentMessage {
            return AutoCommentMessage(source)
        }

        override fun newArray(size: Int): Array<AutoCommentMessage?> {
            return arrayOfNulls(size)
        }

    }
}
