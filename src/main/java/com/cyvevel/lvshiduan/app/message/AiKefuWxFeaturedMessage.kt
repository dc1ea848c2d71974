/*
 * Defines a custom RongCloud message with six string fields plus the userInfo inherited from
 * MessageContent, sent as UTF-8 JSON and passed between components as a Parcel. Decoding fills
 * each field only when its key exists and turns a nested user object into userInfo. Encoding
 * writes the same keys and adds user only when the inherited JSON form of userInfo is non-null.
 * The Parcel constructor must read in exactly the order writeToParcel writes, with the user info
 * last.
 */
package com.cyvevel.lvshiduan.app.message

import android.os.Parcel
import android.os.Parcelable
import io.rong.common.ParcelUtils
import io.rong.imlib.DestructionTag
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

@DestructionTag
@MessageTag(value = "RC:BusinessInfoMsg", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class AiKefuWxFeaturedMessage : MessageContent {
    /**
     * Fields start as empty strings, not null, so a key missing from decoded JSON leaves "" rather
     * than null.
     */
    var content: String? = ""
    var u_type: String? = ""
    var title: String? = ""
    var assistant_uid: String? = ""
    var name: String? = ""
    var mobile: String? = ""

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
            if (jsonObj.has("title"))
                title = jsonObj.optString("title")
            if (jsonObj.has("u_type"))
                u_type = jsonObj.optString("u_type")
            if (jsonObj.has("assistant_uid"))
                assistant_uid = jsonObj.optString("assistant_uid")
            if (jsonObj.has("name"))
                name = jsonObj.optString("name")
            if (jsonObj.has("mobile"))
                mobile = jsonObj.optString("mobile")
            if (jsonObj.has("user"))
                // getJSONObject throws if user is present but is not an object, and the catch then
                // ends parsing. Since user is the last key read, the string fields are already set
                // by then.
                userInfo = parseJsonToUserInfo(jsonObj.getJSONObject("user"))
        } catch (e: JSONException) {
        }

    }

    constructor(`in`: Parcel) {
        content = `in`.readString()
        title = `in`.readString()
        u_type = `in`.readString()
        assistant_uid = `in`.readString()
        name = `in`.readString()
        mobile = `in`.readString()
        // Reads the user info with ParcelUtils, matching the ParcelUtils write that comes last in
        // writeToParcel.
        this.userInfo = ParcelUtils.readFromParcel(`in`, UserInfo::class.java)
    }

    /**
     * userInfo is not set here, so it stays as MessageContent leaves it unless assigned
     * afterwards.
     */
    constructor(content: String, title: String, u_type: String, assistant_uid: String, name: String, mobile: String) {
        this.content = content
        this.title = title
        this.u_type = u_type
        this.assistant_uid = assistant_uid
        this.name = name
        this.mobile = mobile
    }

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            jsonObj.put("content", content)
            jsonObj.put("title", title)
            jsonObj.put("u_type", u_type)
            jsonObj.put("assistant_uid", assistant_uid)
            jsonObj.put("name", name)
            jsonObj.put("mobile", mobile)
            // Without user info the payload has no user key, and decoding such bytes leaves
            // userInfo untouched.
            if (jsonUserInfo != null) {
                jsonObj.putOpt("user", jsonUserInfo)
            }
        } catch (e: Exception) {
        }

        try {
            return jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return null
    }

    fun obtain(content: String, title: String, u_type: String, assistant_uid: String, name: String, mobile: String): AiKefuWxFeaturedMessage {
        return AiKefuWxFeaturedMessage(content, title, u_type, assistant_uid, name, mobile)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeString(title)
        dest.writeString(u_type)
        dest.writeString(assistant_uid)
        dest.writeString(name)
        dest.writeString(mobile)
        ParcelUtils.writeToParcel(dest, userInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    class AiKefuWxFeaturedMessageCreator : Parcelable.Creator<AiKefuWxFeaturedMessage> {
        override fun createFromParcel(source: Parcel): AiKefuWxFeaturedMessage {
            return AiKefuWxFeaturedMessage(source)
        }

        override fun newArray(size: Int): Array<AiKefuWxFeaturedMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: AiKefuWxFeaturedMessageCreator = AiKefuWxFeaturedMessageCreator()
    }

}
