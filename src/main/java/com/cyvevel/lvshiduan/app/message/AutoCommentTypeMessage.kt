/*
 * Carries a group chat message tagged LS:GroupMsgVote with five text fields: vote_id, title,
 * content, is_select and items. encode serializes outgoing messages into a UTF-8 JSON object keyed
 * by the field names, and the ByteArray constructor reads the same keys back from incoming bytes.
 * The Parcel constructor and writeToParcel move the five fields between Android components in one
 * fixed order, and CREATOR is the entry point the platform uses.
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
@MessageTag(value = "LS:GroupMsgVote", flag = MessageTag.ISCOUNTED)
class AutoCommentTypeMessage : MessageContent {
    var vote_id: String? = null
    var title: String? = null
    var content: String? = null
    var is_select: String? = null
    var items: String? = null

    /**
     * Arguments are mapped by position rather than by name: vote_id and title go to their fields,
     * order_id becomes content, amount becomes is_select and time becomes items.
     */
    fun obtain(vote_id: String, title: String, order_id: String, amount: String, time: String): AutoCommentTypeMessage {
        return AutoCommentTypeMessage(vote_id, title, order_id, amount, time)
    }

    override fun encode(): ByteArray? {
        var json = JSONObject();
        try {
            json.put("vote_id", vote_id)
            json.put("title", title)
            json.put("content", content)
            json.put("is_select", is_select)
            // items is written as a string value, so if it holds JSON text that text is embedded
            // as an escaped string, not as a nested array or object.
            json.put("items", items)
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

    constructor(
            vote_id: String, title: String,
            content: String, is_select: String, items: String) {
        this.vote_id = vote_id
        this.title = title
        this.content = content
        this.is_select = is_select
        this.items = items
    }

    constructor(data: ByteArray) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data, charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        try {
            // A key absent from the payload leaves its field null rather than empty, and a parse
            // failure is caught silently, so code that reads these fields must handle null.
            var jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("vote_id")) {
                vote_id = jsonObj.optString("vote_id")
            }
            if (jsonObj.has("title")) {
                title = jsonObj.optString("title")
            }
            if (jsonObj.has("content")) {
                content = jsonObj.optString("content")
            }
            if (jsonObj.has("is_select")) {
                is_select = jsonObj.optString("is_select")
            }
            if (jsonObj.has("items")) {
                items = jsonObj.optString("items")
            }
        } catch (e: JSONException) {
        }
    }

    /**
     * Reads happen in exactly the order writeToParcel writes; adding or reordering a field means
     * changing both together, or values shift into the wrong fields.
     */
    constructor(`in`: Parcel) {
        vote_id = `in`.readString()
        title = `in`.readString()
        content = `in`.readString()
        is_select = `in`.readString()
        items = `in`.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(vote_id)
        dest.writeString(title)
        dest.writeString(content)
        dest.writeString(is_select)
        dest.writeString(items)
    }

    companion object {
        @JvmField
        val CREATOR: AutoCommentTypeMessageCreator = AutoCommentTypeMessage.AutoCommentTypeMessageCreator()
    }

    class AutoCommentTypeMessageCreator : Parcelable.Creator<AutoCommentTypeMessage> {
        override fun createFromParcel(source: Parcel): AutoCommentTypeMessage {
            return AutoCommentTypeMessage(source)
        }

        override fun newArray(size: Int): Array<AutoCommentTypeMessage?> {
            return arrayOfNulls(size)
        }

    }
}
