/*
 * Defines one custom RongCloud chat message type that carries eight optional string fields as a
 * flat UTF-8 JSON object. The library hands received bytes to the ByteArray constructor and calls
 * encode() when sending. Both use the same JSON keys, so a field written by one side is read back
 * by the other. To pass instances between Android components, writeToParcel and the Parcel
 * constructor must keep an identical field order, and CREATOR rebuilds instances from a Parcel.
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
@MessageTag(value = "LS:HuDongMsg", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class AiHuDongMessage : MessageContent {
    var content: String? = null
    var src: String? = null
    var user_name: String? = null
    var lawyer_id: String? = null
    var params: String? = null
    var time: String? = null
    var type: String? = null
    var avatar: String? = null

    constructor(data: ByteArray) {
        val jsonStr: String
        try {
            jsonStr = String(data, Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return
        }

        // A key is read only when present, so a missing key leaves its field null. Invalid JSON
        // throws from the JSONObject constructor, and that exception is caught, leaving every
        // field null.
        try {
            val jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("content"))
                content = jsonObj.optString("content")
            if (jsonObj.has("src"))
                src = jsonObj.optString("src")
            if (jsonObj.has("user_name"))
                user_name = jsonObj.optString("user_name")
            if (jsonObj.has("type"))
                type = jsonObj.optString("type")
            if (jsonObj.has("params"))
                params = jsonObj.optString("params")
            if (jsonObj.has("time"))
                time = jsonObj.optString("time")
            if (jsonObj.has("lawyer_id"))
                lawyer_id = jsonObj.optString("lawyer_id")
            if (jsonObj.has("avatar"))
                avatar = jsonObj.optString("avatar")
        } catch (e: JSONException) {
        }

    }

    constructor(`in`: Parcel) {
        content = `in`.readString()
        src = `in`.readString()
        user_name = `in`.readString()
        lawyer_id = `in`.readString()
        params = `in`.readString()
        time = `in`.readString()
        type = `in`.readString()
        avatar = `in`.readString()
    }

    /**
     * @param user_name 用户名。
     * @param lawyer_id 律师编号。
     * @param avatar 头像地址。
     * @param time 时间。
     * @param params 参数。
     */
    constructor(content: String, src: String, lawyer_id: String, avatar: String, time: String, type: String, params: String, user_name: String) {
        // The parameter order differs from both the field order and the JSON order. All eight
        // parameters are Strings, so positional callers can swap values without a compile error.
        this.content = content
        this.src = src
        this.user_name = user_name
        this.lawyer_id = lawyer_id
        this.avatar = avatar
        this.time = time
        this.type = type
        this.params = params
    }

    /**
     * JSONObject.put removes the key when the value is null, so null fields are left out of the
     * payload. Decoding such bytes then leaves those fields null again; for example, a message
     * with only content set encodes to a single-key object.
     */
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()

        try {
            jsonObj.put("content", content)
            jsonObj.put("src", src)
            jsonObj.put("user_name", user_name)
            jsonObj.put("time", time)
            jsonObj.put("type", type)
            jsonObj.put("params", params)
            jsonObj.put("lawyer_id", lawyer_id)
            jsonObj.put("avatar", avatar)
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
     * Takes arguments in the same order as the eight-argument constructor. It is an instance
     * member, so it is called on an existing message.
     */
    fun obtain(content: String, src: String, lawyer_id: String, avatar: String, time: String, type: String, params: String, user_name: String): AiHuDongMessage {
        return AiHuDongMessage(content, src, lawyer_id, avatar, time, type, params, user_name)
    }

    // Same order as the Parcel constructor reads the fields
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeString(src)
        dest.writeString(user_name)
        dest.writeString(lawyer_id)
        dest.writeString(params)
        dest.writeString(time)
        dest.writeString(type)
        dest.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    class AiHuDongMessageCreator : Parcelable.Creator<AiHuDongMessage> {
        override fun createFromParcel(source: Parcel): AiHuDongMessage {
            return AiHuDongMessage(source)
        }

        override fun newArray(size: Int): Array<AiHuDongMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: AiHuDongMessageCreator = AiHuDongMessageCreator()
    }
}
