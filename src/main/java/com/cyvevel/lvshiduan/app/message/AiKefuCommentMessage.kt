/*
 * Defines a custom RongCloud message that carries a text, a log id and an integer rating, encoded
 * as UTF-8 JSON and also passed through Parcels. The ByteArray constructor and encode() share the
 * keys content, log_id and evaluate. The Parcel constructor reads fields in the order
 * writeToParcel writes them.
 */
package com.cyvevel.lvshiduan.app.message

import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.DestructionTag
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

@DestructionTag
@MessageTag(value = "LS:AssistantEvaluate", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class AiKefuCommentMessage : MessageContent {
    var content: String? = null
    var log_id: String? = null
    var evaluate: Int = 0

    constructor(data: ByteArray) {
        val jsonStr: String
        try {
            jsonStr = String(data, Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return
        }

        try {
            val jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("content"))
                content = jsonObj.optString("content")
            if (jsonObj.has("log_id"))
                log_id = jsonObj.optString("log_id")
            // Read without a has() check: a missing or non-numeric evaluate gives 0, while a
            // numeric string such as "4" is coerced to 4.
            evaluate = jsonObj.optInt("evaluate")
        } catch (e: JSONException) {
        }

    }

    constructor(`in`: Parcel) {
        content = `in`.readString()
        log_id = `in`.readString()
        // evaluate is written as an int after the two strings, so the read order here must stay
        // content, log_id, evaluate.
        evaluate = `in`.readInt()
    }

    constructor(content: String, log_id: String, evaluate: Int) {
        this.content = content
        this.log_id = log_id
        this.evaluate = evaluate
    }

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()

        try {
            jsonObj.put("content", content)
            // A null content or log_id is dropped from the JSON by put. evaluate is always
            // written, as 0 when unset.
            jsonObj.put("log_id", log_id)
            jsonObj.put("evaluate", evaluate)
        } catch (e: Exception) {
        }

        try {
            return jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * The title argument becomes the content field.
     */
    fun obtain(title: String, log_id: String, evaluate: Int): AiKefuCommentMessage {
        return AiKefuCommentMessage(title, log_id, evaluate)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeString(log_id)
        dest.writeInt(evaluate)
    }

    override fun describeContents(): Int {
        return 0
    }

    class AiKefuCommentMessageCreator : Parcelable.Creator<AiKefuCommentMessage> {
        override fun createFromParcel(source: Parcel): AiKefuCommentMessage {
            return AiKefuCommentMessage(source)
        }

        override fun newArray(size: Int): Array<AiKefuCommentMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Static CREATOR is required for Android to rebuild instances from a Parcel.
         */
        @JvmField
        val CREATOR: AiKefuCommentMessageCreator = AiKefuCommentMessageCreator()
    }

}
