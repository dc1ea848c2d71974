/*
 * Describes a group message made of a text and a buttons value, both kept as plain strings, for
 * the io.rong.imlib layer. encode and the ByteArray constructor convert it to and from a UTF-8
 * JSON object with keys content and buttons. writeToParcel and the Parcel constructor move the two
 * values in that same order. The buttons value is stored as text and is not parsed here.
 */
package com.cyvevel.lvshiduan.app.message

import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

@MessageTag(value = "LS:GroupMsgTextButton",flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class CustomizeMessage : MessageContent{
    var content :String? = null
    var buttons:String? = null

    constructor(content:String,buttons: String){
        this.content = content
        this.buttons = buttons
    }

    /**
     * Any failure while turning the bytes into text is caught. If the JSON cannot be parsed, both
     * fields stay null.
     */
    constructor(data: ByteArray) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("content")) {
                content = jsonObj.optString("content")
            }
            if (jsonObj.has("buttons")) {
                buttons = jsonObj.optString("buttons")
            }

        } catch (e: JSONException) {
        }

    }

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            // Null fields are skipped, so the JSON holds only the keys that have values, and a
            // decoded copy gets null for the rest.
            if(content != null) {
                jsonObj.put("content", content)
            }
            if(buttons != null) {
                jsonObj.put("buttons", buttons)
            }
        } catch (e: Exception) {

        }

        try {
            return jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Creates a new message from the arguments without reading the receiver.
     */
    fun obtain(content: String,buttons: String)
    : CustomizeMessage {
        return CustomizeMessage(content,buttons)
    }

    override fun describeContents(): Int {

        return 0
    }

    constructor(parcel: Parcel){
        content = parcel.readString()
        buttons = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeString(buttons)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomizeMessage> =
            object : Parcelable.Creator<CustomizeMessage>{
                override fun createFromParcel(source: Parcel): CustomizeMessage {
                    return CustomizeMessage(source)
                }

                override fun newArray(size: Int): Array<CustomizeMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
