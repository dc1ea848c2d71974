/*
 * Carries an AI customer-service chat message as custom RongCloud message content made of four
 * strings: content, title, u_type and assistant_uid. A sender builds it with the four-string
 * constructor or obtain, and encode turns the fields into a UTF-8 JSON object. The ByteArray
 * constructor reads the same keys back from received bytes. Parcel passing goes through
 * writeToParcel and the Parcel constructor, which must keep one field order, and the CREATOR
 * companion is the factory Android looks up.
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

/*
*
* 自定义消息，AI客服
* */
@DestructionTag
@MessageTag(value = "LS:KeFuWeixin", flag = MessageTag.ISCOUNTED.or(MessageTag.ISPERSISTED))
class AiKefuWxinVipMessage : MessageContent {

    //具体信息
    var content: String?=null
    //消息标题
    var title: String?=null
    var u_type: String?=null
    /**
     * Unlike the other fields, this one starts as an empty string, so a decoded payload without
     * the assistant_uid key, or one that fails to parse, leaves it empty rather than null.
     */
    var assistant_uid: String?="";

    constructor(content: String, title: String, u_type: String, assistant_uid: String){
        this.content = content
        this.title = title
        this.u_type = u_type
        this.assistant_uid = assistant_uid
    }

    /**
     * Keys are read only when present, and a JSONException is caught and dropped, so malformed
     * bytes yield a message whose fields keep their initial values.
     */
    constructor(data: ByteArray) {
        var jsonStr: String?=null

        try {
            jsonStr = String(data, Charset.forName("UTF-8"))
        } catch (e1: UnsupportedEncodingException) {
            e1.printStackTrace()
        }

        try {
            val jsonObj = JSONObject(jsonStr)

            if (jsonObj.has("content")) {
                content = jsonObj.optString("content")
            }
            if (jsonObj.has("title")) {
                title = jsonObj.optString("title")
            }
            if (jsonObj.has("u_type")) {
                u_type = jsonObj.optString("u_type")
            }
            if (jsonObj.has("assistant_uid")) {
                assistant_uid = jsonObj.optString("assistant_uid")
            }
        } catch (e: JSONException) {
        }

    }

    /**
     * Uses the same key names the ByteArray constructor reads; with Android's org.json, putting a
     * null value leaves that key out, so a null field decodes back as its initial value.
     */
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()

        try {
            jsonObj.put("content", content)
            jsonObj.put("title", title)
            jsonObj.put("u_type", u_type)
            jsonObj.put("assistant_uid", assistant_uid)
        } catch (e3: Exception) {
        }

        try {
            return jsonObj.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e1: UnsupportedEncodingException) {
            e1.printStackTrace()
        }

        return null
    }

    /**
     * Writes content, title, u_type, assistant_uid in that order; the Parcel constructor reads by
     * position, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeString(title)
        dest.writeString(u_type)
        dest.writeString(assistant_uid)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(`in`: Parcel) {
        content = `in`.readString()
        title = `in`.readString()
        u_type = `in`.readString()
        assistant_uid = `in`.readString()
    }

    fun obtain(content: String, title: String, u_type: String, assistant_uid: String): AiKefuWxinVipMessage {
        return AiKefuWxinVipMessage(content, title, u_type, assistant_uid)
    }

    companion object CREATOR : Parcelable.Creator<AiKefuWxinVipMessage> {
        override fun createFromParcel(source: Parcel): AiKefuWxinVipMessage {
            return AiKefuWxinVipMessage(source)
        }

        override fun newArray(size: Int): Array<AiKefuWxinVipMessage?> {
            return arrayOfNulls(size)
        }
    }

}
