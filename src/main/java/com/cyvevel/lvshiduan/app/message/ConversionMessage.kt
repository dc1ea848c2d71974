/*
 * Wraps a message text and a type string as an io.rong.imlib message. encode writes both as a
 * UTF-8 JSON object, which the ByteArray constructor reads back. writeToParcel writes them in the
 * order the Parcel constructor reads them. Both fields are non-null and start empty.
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

@MessageTag(value = "LS:ConversionMessage", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class ConversionMessage : MessageContent {

    var message: String = ""
    var type: String = ""

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversionMessage> = object : Parcelable.Creator<ConversionMessage> {
            override fun createFromParcel(parcel: Parcel): ConversionMessage {
                return ConversionMessage(parcel)
            }

            override fun newArray(size: Int): Array<ConversionMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * String.valueOf keeps the fields non-null, but a null string read from the Parcel becomes the
     * text "null", not an empty string.
     */
    constructor(parcel: Parcel) {
        message = java.lang.String.valueOf(parcel.readString())
        type = java.lang.String.valueOf(parcel.readString())

    }

    constructor(data: ByteArray) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data, Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        // Text that cannot be parsed leaves both fields empty; a missing key leaves only its own
        // field empty.
        try {
            val jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("message")) {
                message = jsonObj.optString("message")
            }

            if (jsonObj.has("type")) {
                type = jsonObj.optString("type")
            }

        } catch (e: JSONException) {
        }

    }


    constructor(message: String, type: String) {
        this.message = message
        this.type = type
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeString(type)
    }

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            // Both keys are always written, since neither field can be null.
            jsonObj.put("message", message)
            jsonObj.put("type", type)
        } catch (e: Exception) {
        }
        var data: ByteArray? = null
        try {
            data = jsonObj.toString().toByteArray(charset("UTF-8"))
            return data
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return null
        }

    }
}
