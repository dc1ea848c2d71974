/*
 * Carries the details of a like on a video as an IM message content tagged "LS:VideoLike", which
 * the message flag marks as counted and persisted. The message travels in two forms: encode writes
 * the eight string fields as a UTF-8 JSON object, and the ByteArray constructor reads one back.
 * writeToParcel and the Parcel constructor copy the same fields in a fixed order, and CREATOR
 * rebuilds instances from a Parcel. Every field starts as null and stays null when its source has
 * no value.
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
@MessageTag(value = "LS:VideoLike", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class VideoLikeMessage:MessageContent {
    /**
     * All eight properties are nullable strings. A value that could be numeric, such as
     * create_time, is carried as text, because optString returns a JSON number in its text form.
     */
    var type:String?=null
    var video_id:String?=null
    var uid:String?=null
    var name:String?=null
    var user_avatar:String?=null
    var user_type:String?=null
    var video_page:String?=null
    var create_time:String?=null

    /**
     * The eight reads must follow the exact order of the eight writes in writeToParcel. A field
     * added or moved on only one side shifts every later value into the wrong property.
     */
    constructor(p: Parcel){
        type= p.readString()
        video_id= p.readString()
        uid= p.readString()
        name= p.readString()
        user_avatar= p.readString()
        user_type= p.readString()
        video_page= p.readString()
        create_time= p.readString()


    }
    /**
     * Reads the JSON that encode produces. For example, the bytes of {"uid":"7","name":"A"} set
     * uid to "7" and name to "A" and leave the other six properties null.
     */
    constructor(data:ByteArray){
        var jsonStr:String?=null
        try {
            jsonStr= data.toString(Charset.forName("UTF-8"))
        }catch (e:UnsupportedEncodingException){
            e.printStackTrace()
        }
        try {
            // Every key is optional. A missing key leaves its property null, and a parse failure
            // leaves all of them null.
            val jsonObject= JSONObject(jsonStr)
            // The has check comes before optString because optString returns an empty string for a
            // missing key. Without the check, absent fields would become "" instead of null.
            if (jsonObject.has("type")) {
                type = jsonObject.optString("type")
            }
            if (jsonObject.has("video_id")) {
                video_id = jsonObject.optString("video_id")
            }
            if (jsonObject.has("uid")) {
                uid = jsonObject.optString("uid")
            }
            if (jsonObject.has("name")) {
                name = jsonObject.optString("name")
            }
            if (jsonObject.has("user_avatar")) {
                user_avatar = jsonObject.optString("user_avatar")
            }
            if (jsonObject.has("user_type")) {
                user_type = jsonObject.optString("user_type")
            }
            if (jsonObject.has("video_page")) {
                video_page = jsonObject.optString("video_page")
            }
            if (jsonObject.has("create_time")) {
                create_time = jsonObject.optString("create_time")
            }


        }catch (e:JSONException){}

    }

    /**
     * Any exception from put is swallowed, so the object keeps the keys added before the failure.
     * The method returns null only when the byte conversion throws.
     */
    override fun encode(): ByteArray? {
        val jsonObject= JSONObject()
        try {
            // These keys must match the names checked in the ByteArray constructor. put with a
            // null value drops the key, so unset fields are left out and decode back to null.
            jsonObject.put("type",type)
            jsonObject.put("video_id",video_id)
            jsonObject.put("uid",uid)
            jsonObject.put("name",name)
            jsonObject.put("user_avatar",user_avatar)
            jsonObject.put("user_type",user_type)
            jsonObject.put("video_page",video_page)
            jsonObject.put("create_time",create_time)
        }catch (e:Exception){}
        var data:ByteArray?=null
        try {
            data=jsonObject.toString().toByteArray(Charset.forName("UTF-8"))
        }catch (e:UnsupportedEncodingException){
            e.printStackTrace()
        }
        return data
    }

    /**
     * Zero reports that the parcel holds no file descriptors, since every field is written as a
     * plain string.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order defines the parcel layout that the Parcel constructor reads back field by
        // field.
        dest.writeString(type)
        dest.writeString(video_id)
        dest.writeString(uid)
        dest.writeString(name)
        dest.writeString(user_avatar)
        dest.writeString(user_type)
        dest.writeString(video_page)
        dest.writeString(create_time)

    }

    /**
     * The companion is named CREATOR so that Android finds the static CREATOR field a Parcelable
     * needs. newArray returns slots that are all null until they are filled.
     */
    companion object CREATOR : Parcelable.Creator<VideoLikeMessage> {
        override fun createFromParcel(source: Parcel): VideoLikeMessage {
            return VideoLikeMessage(source)
        }

        override fun newArray(size: Int): Array<VideoLikeMessage?> {
            return arrayOfNulls(size)
        }

    }


}
