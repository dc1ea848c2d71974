/*
 * Defines a RongCloud message content type, tagged "LS:SensitiveServiceMsg", that carries a
 * message string and a type string. encode writes both as keys of a UTF-8 JSON object, and the
 * ByteArray constructor reads them back, treating each key as optional. writeToParcel, the Parcel
 * constructor and CREATOR carry the same pair through an Android Parcel, message first. Both
 * fields default to empty strings.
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

@MessageTag(value = "LS:SensitiveServiceMsg", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class TipsMessage:MessageContent {

    var message:String=""
    var type:String=""



    /**
     * The order must mirror writeToParcel: message first, then type.
     */
    constructor(p: Parcel){

        message= p.readString().toString()
        type= p.readString().toString()


    }
    constructor(data:ByteArray){
        var jsonStr:String?=null
        try {
            jsonStr= data.toString(Charset.forName("UTF-8"))
        }catch (e:UnsupportedEncodingException){
            e.printStackTrace()
        }
        try {
            // If the bytes do not parse as a JSON object, the exception is swallowed below and
            // both fields stay empty.
            val jsonObject= JSONObject(jsonStr)
            if (jsonObject.has("message")) {
                message = jsonObject.optString("message")
            }
            if (jsonObject.has("type")) {
                type = jsonObject.optString("type")
            }

        }catch (e:JSONException){}

    }

    constructor(message: String, type: String) {
        this.message = message
        this.type = type
    }

    /**
     * Returns a fresh message and leaves the receiver unchanged.
     */
    fun obtain(
        message: String,type: String
    ): TipsMessage {
        return TipsMessage(message,type)
    }

    /**
     * For message "hi" and type "1", the output is the bytes of {"message":"hi","type":"1"}.
     */
    override fun encode(): ByteArray? {
        val jsonObject= JSONObject()
        try {
            jsonObject.put("message",message)
            jsonObject.put("type",type)
        }catch (e:Exception){}
        var data:ByteArray?=null
        try {
            data=jsonObject.toString().toByteArray(Charset.forName("UTF-8"))
        }catch (e:UnsupportedEncodingException){
            e.printStackTrace()
        }
        return data
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeString(type)

    }

    companion object CREATOR : Parcelable.Creator<TipsMessage> {
        override fun createFromParcel(source: Parcel): TipsMessage {
            return TipsMessage(source)
        }

        override fun newArray(size: Int): Array<TipsMessage?> {
            return arrayOfNulls(size)
        }

    }


}
