/*
 * Defines a custom RongCloud message with three optional strings, content, title and u_type, sent
 * as UTF-8 JSON and copied across components as a Parcel. The ByteArray constructor is the
 * receiving side of encode() and uses the same keys. The Parcel constructor and writeToParcel
 * share the order content, title, u_type.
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
@MessageTag(value = "LS:AssistantWeixin", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class AiKefuWxinMessage : MessageContent {
    var content: String? = null
    var title: String? = null
    var u_type: String? = null

    constructor(data: ByteArray) {
        val jsonStr: String
        try {
            jsonStr = String(data, Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return
        }

        // Only keys that are present are read, so missing keys keep null. If the bytes are not a
        // JSON object, the constructor's exception is caught and all three fields stay null.
        try {
            val jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("content"))
                content = jsonObj.optString("content")
            if (jsonObj.has("title"))
                title = jsonObj.optString("title")
            if (jsonObj.has("u_type"))
                u_type = jsonObj.optString("u_type")
        } catch (e: JSONException) {
        }

    }

    constructor(`in`: Parcel) {
        content = `in`.readString()
        title = `in`.readString()
        u_type = `in`.readString()
    }

    constructor(content: String, title: String, u_type: String) {
        this.content = content
        this.title = title
        this.u_type = u_type
    }

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        // put removes the key for a null value instead of writing it, so a message built with null
        // fields decodes back to null fields.
        try {
            jsonObj.put("content", content)
            jsonObj.put("title", title)
            jsonObj.put("u_type", u_type)
        } catch (e: Exception) {
        }

        try {
            return jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return null
    }

    fun obtain(content: String, title: String, u_type: String): AiKefuWxinMessage {
        return AiKefuWxinMessage(content, title, u_type)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeString(title)
        dest.writeString(u_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    class AiKefuWxinMessageCreator : Parcelable.Creator<AiKefuWxinMessage> {
        override fun createFromParcel(source: Parcel): AiKefuWxinMessage {
            return AiKefuWxinMessage(source)
        }

        override fun newArray(size: Int): Array<AiKefuWxinMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: AiKefuWxinMessageCreator = AiKefuWxinMessageCreator()
    }

}
