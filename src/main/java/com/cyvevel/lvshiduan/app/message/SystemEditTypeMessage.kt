/*
 * Defines a RongCloud message content type, tagged "LS:CategoryMsg", whose only payload is a
 * content string. encode writes it as a UTF-8 JSON object with a single "content" key, and the
 * ByteArray constructor reads that key back. writeToParcel, the Parcel constructor and CREATOR
 * carry the same single string through an Android Parcel. content starts empty and stays empty if
 * the key is missing or the JSON is malformed.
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

/**
 * 修改分类通知
 */
@MessageTag(value = "LS:CategoryMsg", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class SystemEditTypeMessage:MessageContent {

    var content:String=""



    constructor(p: Parcel){

        // Reads the one string that writeToParcel writes, so both sides must change together if a
        // field is ever added.
        content= p.readString().toString()

    }
    constructor(data:ByteArray){
        var jsonStr:String?=null
        try {
            jsonStr= data.toString(Charset.forName("UTF-8"))
        }catch (e:UnsupportedEncodingException){
            e.printStackTrace()
        }
        try {
            // A JSONException from unparsable bytes is swallowed below, which leaves content as
            // the empty default.
            val jsonObject= JSONObject(jsonStr)
            if (jsonObject.has("content")) {
                content = jsonObject.optString("content")
            }
        }catch (e:JSONException){}

    }

    // case_id is accepted but not stored
    constructor(content: String, case_id: String) {
        this.content = content

    }

    /**
     * Returns a new message without changing the receiver; obtain("x", "7") yields a message whose
     * content is "x".
     */
    fun obtain(
        content: String,case_id: String
    ): SystemEditTypeMessage {
        return SystemEditTypeMessage(content,case_id)
    }

    /**
     * For content "x", the bytes are those of {"content":"x"}.
     */
    override fun encode(): ByteArray? {
        val jsonObject= JSONObject()
        try {
            jsonObject.put("content",content)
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
        dest.writeString(content)

    }

    companion object CREATOR : Parcelable.Creator<SystemEditTypeMessage> {
        override fun createFromParcel(source: Parcel): SystemEditTypeMessage {
            return SystemEditTypeMessage(source)
        }

        override fun newArray(size: Int): Array<SystemEditTypeMessage?> {
            return arrayOfNulls(size)
        }

    }


}
