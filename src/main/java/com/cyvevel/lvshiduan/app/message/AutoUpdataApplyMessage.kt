/*
 * Carries a message tagged LS:LawyerAudit that holds a single content string, with the same layout
 * as the other one-field message type here. encode and the ByteArray constructor convert the
 * content to and from a UTF-8 JSON object, and writeToParcel and the Parcel constructor copy it
 * through a Parcel.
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
@MessageTag(value = "LS:LawyerAudit", flag = MessageTag.ISCOUNTED)
class AutoUpdataApplyMessage : MessageContent {
    var content: String? = null

    /**
     * Wraps the given text as content; the parameter is named title but goes into the content
     * field.
     */
    fun obtain(title: String): AutoUpdataApplyMessage {
        return AutoUpdataApplyMessage(title)
    }

    override fun encode(): ByteArray? {
        var json = JSONObject();
        try {
            json.put("content", content)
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

    constructor(content: String) {
        this.content = content
    }

    constructor(data: ByteArray) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data, charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        try {
            // optString returns the value as text, so a payload like {"content":5} yields content
            // "5"; a missing key keeps content null, and invalid JSON is ignored.
            var jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("content")) {
                content = jsonObj.optString("content")
            }
        } catch (e: JSONException) {
        }
    }

    constructor(`in`: Parcel) {
        content = `in`.readString()
    }

    /**
     * Zero tells the platform that the parcel holds no file descriptors, only the one string.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
    }

    companion object {
        @JvmField
        val CREATOR: AutoUpdataApplyMessageCreator = AutoUpdataApplyMessage.AutoUpdataApplyMessageCreator()
    }

    class AutoUpdataApplyMessageCreator : Parcelable.Creator<AutoUpdataApplyMessage> {
        override fun createFromParcel(source: Parcel): AutoUpdataApplyMessage {
            return AutoUpdataApplyMessage(source)
        }

        override fun newArray(size: Int): Array<AutoUpdataApplyMessage?> {
            return arrayOfNulls(size)
        }

    }
}
