/*
 * Defines a RongCloud message content type, tagged "LS:CasesMsg", that carries two strings,
 * content and case_id. encode turns them into a UTF-8 JSON object and the ByteArray constructor
 * reads such bytes back. writeToParcel, the Parcel constructor and CREATOR move the same two
 * fields through an Android Parcel in a fixed order. Both fields start empty, and each stays empty
 * when its key is absent or the JSON fails to parse.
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

@MessageTag(value = "LS:CasesMsg", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class SystemCaseMessage:MessageContent {

    var content:String=""
    var case_id:String=""


    /**
     * Reads content first, then case_id, which is the order writeToParcel writes them; swapping
     * either side would swap the two values.
     */
    constructor(p: Parcel){

        content= p.readString().toString()
        case_id= p.readString().toString()


    }
    constructor(data:ByteArray){
        var jsonStr:String?=null
        try {
            jsonStr= data.toString(Charset.forName("UTF-8"))
        }catch (e:UnsupportedEncodingException){
            e.printStackTrace()
        }
        try {
            // Malformed or non-object JSON throws here and is swallowed below, so the message
            // keeps both empty defaults instead of failing.
            val jsonObject= JSONObject(jsonStr)
            if (jsonObject.has("content")) {
                content = jsonObject.optString("content")
            }
            if (jsonObject.has("case_id")) {
                case_id = jsonObject.optString("case_id")
            }

        }catch (e:JSONException){}

    }

    constructor(content: String, case_id: String) {
        this.content = content
        this.case_id = case_id
    }

    /**
     * An instance method that does not touch its receiver and returns a new message; for example,
     * obtain("x", "7") gives content "x" and case_id "7".
     */
    fun obtain(
        content: String,case_id: String
    ): SystemCaseMessage {
        return SystemCaseMessage(content,case_id)
    }

    /**
     * For content "x" and case_id "7", the result is the bytes of {"content":"x","case_id":"7"},
     * which the ByteArray constructor turns back into the same two fields.
     */
    override fun encode(): ByteArray? {
        val jsonObject= JSONObject()
        try {
            jsonObject.put("content",content)
            jsonObject.put("case_id",case_id)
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
        dest.writeString(case_id)

    }

    companion object CREATOR : Parcelable.Creator<SystemCaseMessage> {
        override fun createFromParcel(source: Parcel): SystemCaseMessage {
            return SystemCaseMessage(source)
        }

        override fun newArray(size: Int): Array<SystemCaseMessage?> {
            return arrayOfNulls(size)
        }

    }


}
