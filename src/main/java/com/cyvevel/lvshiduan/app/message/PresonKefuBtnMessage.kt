/*
 * Carries a text and a check_list string as a Rong IM message tagged LS:TxtAndCheck. encode writes
 * only the non-null fields as UTF-8 JSON, and the byte constructor reads back whichever keys are
 * present, so absent values stay null on both sides. writeToParcel and the Parcel constructor move
 * the same two strings, content first and then check_list, and they must keep that order.
 */
package com.cyvevel.lvshiduan.app.message

import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

@MessageTag(value = "LS:TxtAndCheck", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class PresonKefuBtnMessage : MessageContent {
    var content: String? = null
    var check_list: String? = null

    /**
     * Malformed JSON throws from the JSONObject constructor, and the swallowed exception leaves
     * both fields null.
     */
    constructor(data: ByteArray) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data, charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        try {
            val jsonObj = JSONObject(jsonStr)

            if (jsonObj.has("content")) {
                this.content = jsonObj.optString("content")
            }

            // optString stores whatever is under this key as text. A JSON array such as [1,2]
            // therefore becomes the string "[1,2]" rather than a list.
            if (jsonObj.has("check_list")) {
                this.check_list = jsonObj.optString("check_list")
            }

        } catch (e: JSONException) {
        }
    }

    /**
     * 构建消息
     */
    fun obtain(content: String, check_list: String): PresonKefuBtnMessage {
        // Returns a new message and does not touch the receiver's fields.
        return PresonKefuBtnMessage(content, check_list)
    }

    constructor(content: String, check_list: String) {
        this.content = content
        this.check_list = check_list
    }

    constructor(`in`: Parcel) {

        // Reads content first and check_list second, matching the write order in writeToParcel.
        content = `in`.readString()
        check_list = `in`.readString()

    }

    /**
     * 将类中的内容写成JSON串，按照key/value的方式进行封装
     */
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            if (content != null) {
                jsonObj.put("content", content)
            }
            if (check_list != null) {
                jsonObj.put("check_list", check_list)
            }
        } catch (e: Exception) {
        }

        try {
            return jsonObj.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return null
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeString(check_list)
    }

    companion object {
        /**
         * JvmField publishes CREATOR as a static field for the Parcelable framework.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PresonKefuBtnMessage> = object : Parcelable.Creator<PresonKefuBtnMessage> {

            override fun createFromParcel(source: Parcel): PresonKefuBtnMessage {
                return PresonKefuBtnMessage(source)
            }

            override fun newArray(size: Int): Array<PresonKefuBtnMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
