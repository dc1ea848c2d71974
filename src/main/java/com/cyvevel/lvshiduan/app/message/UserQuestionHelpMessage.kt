/*
 * Defines a RongCloud message content type, tagged "LS:WishHelpMsg", that carries three nullable
 * strings: content, end_time and join_id. encode writes the non-null ones into a UTF-8 JSON
 * object, and the ByteArray constructor reads back whichever keys are present. writeToParcel, the
 * Parcel constructor and CREATOR move all three through an Android Parcel in a fixed order. The
 * fields default to null rather than to empty strings.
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
@MessageTag(value = "LS:WishHelpMsg", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class UserQuestionHelpMessage:MessageContent {


    /**
     * These fields are nullable, so a key absent from incoming JSON leaves its field null rather
     * than empty.
     */
    var content:String?=null
    var end_time:String?=null
    var join_id:String?=null


    constructor(p: Parcel){

        // The values are read without conversion, so a null written by writeToParcel comes back as
        // null; the order is content, end_time, join_id.
        content= p.readString()
        end_time= p.readString()
        join_id= p.readString()


    }
    constructor(data:ByteArray){
        var jsonStr:String?=null
        try {
            jsonStr= data.toString(Charset.forName("UTF-8"))
        }catch (e:UnsupportedEncodingException){
            e.printStackTrace()
        }
        try {
            // A parse failure is swallowed below, leaving all three fields null.
            val jsonObject= JSONObject(jsonStr)
            if (jsonObject.has("content")) {
                content = jsonObject.optString("content")
            }
            if (jsonObject.has("end_time")) {
                end_time = jsonObject.optString("end_time")
            }
            if (jsonObject.has("join_id")) {
                join_id = jsonObject.optString("join_id")
            }



        }catch (e:JSONException){}

    }

    constructor(
        content: String?,
        end_time: String?,
        join_id: String?,
    ) {
        this.content = content
        this.end_time = end_time
        this.join_id = join_id
    }

    /**
     * Android's JSONObject.put removes the key when given null, so a null field is left out of the
     * JSON and decodes back to null; with only content "a" set, the bytes are those of
     * {"content":"a"}.
     */
    override fun encode(): ByteArray? {
        val jsonObject= JSONObject()
        try {
            jsonObject.put("content",content)
            jsonObject.put("end_time",end_time)
            jsonObject.put("join_id",join_id)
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

    /**
     * This order must match the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeString(end_time)
        dest.writeString(join_id)

    }

    companion object CREATOR : Parcelable.Creator<UserQuestionHelpMessage> {
        override fun createFromParcel(source: Parcel): UserQuestionHelpMessage {
            return UserQuestionHelpMessage(source)
        }

        override fun newArray(size: Int): Array<UserQuestionHelpMessage?> {
            return arrayOfNulls(size)
        }

    }


}
