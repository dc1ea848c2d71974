/*
 * Carries a card-style message under the tag RC:BusinessCard, holding content, assistant_uid and
 * typeBean as plain strings. encode serialises only the non-null fields into a UTF-8 JSON object.
 * The ByteArray constructor fills a field only when its key is present, so a null field
 * round-trips as null. writeToParcel and the Parcel constructor move the three strings in the same
 * order, and the CREATOR companion builds instances from a Parcel.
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
@MessageTag(value = "RC:BusinessCard",
    flag = MessageTag.ISCOUNTED.or(MessageTag.ISPERSISTED))
class AutoCaseCardMessage : MessageContent {

    //具体信息
    var content: String?=null
    var assistant_uid: String?=null
    /**
     * Stored as a raw string; nothing here parses it, so any structure inside is up to the sender
     * and receiver.
     */
    var typeBean: String?=null;

    constructor(content: String, assistant_uid: String, typeBean: String){
        this.content = content
        this.assistant_uid = assistant_uid
        this.typeBean = typeBean
    }

    /**
     * A JSONException from malformed input is caught and dropped, leaving every field null.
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
            if (jsonObj.has("assistant_uid")) {
                assistant_uid = jsonObj.optString("assistant_uid")
            }
            if (jsonObj.has("typeBean")) {
                typeBean = jsonObj.optString("typeBean")
            }
        } catch (e: JSONException) {
        }

    }

    /**
     * 编码
     */
    override fun encode(): ByteArray? {
        // Each field is added only when non-null, so the output holds just the keys that have
        // values; with all fields null, the result is an empty JSON object.
        val jsonObj = JSONObject()
        try {
            if (null != content) {
                jsonObj.put("content", content)
            }
            if (null != assistant_uid) {
                jsonObj.put("assistant_uid", assistant_uid)
            }
            if (null != typeBean) {
                jsonObj.put("typeBean", typeBean)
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

    /**
     * The order content, assistant_uid, typeBean must match the Parcel constructor, which reads by
     * position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeString(assistant_uid)
        dest.writeString(typeBean)
    }

    companion object CREATOR : Parcelable.Creator<AutoCaseCardMessage> {
        override fun createFromParcel(source: Parcel): AutoCaseCardMessage {
            return AutoCaseCardMessage(source)
        }

        override fun newArray(size: Int): Array<AutoCaseCardMessage?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(`in`: Parcel) {
        content = `in`.readString()
        assistant_uid = `in`.readString()
        typeBean = `in`.readString()
    }

    fun obtain(content: String, assistant_uid: String, typeBean: String): AutoCaseCardMessage {
        return AutoCaseCardMessage(content, assistant_uid, typeBean)
    }

}
