/*
 * Defines a RongCloud message content type, tagged "LS:VideoComment", that carries twelve nullable
 * strings, from comment_id through create_time. The same twelve names appear in four places that
 * must stay in step: the JSON keys in encode and in the ByteArray constructor, and the field order
 * in writeToParcel and in the Parcel constructor. Every value is kept as a string, and null values
 * are left out of the JSON. Instances come only from bytes or a Parcel, since there is no
 * constructor that takes field values.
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
@MessageTag(value = "LS:VideoComment", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class VideoCommentMessage:MessageContent {


    /**
     * Every field defaults to null and stays null when its key is missing from incoming JSON.
     */
    var comment_id:String?=null
    var type:String?=null
    var video_id:String?=null
    var uid:String?=null
    var name:String?=null
    var content:String?=null
    /**
     * This is held as one string; if the incoming JSON value is an array, optString stores the
     * array's JSON text rather than a list.
     */
    var img_list:String?=null
    var user_avatar:String?=null
    var user_type:String?=null
    var video_page:String?=null
    var is_follow:String?=null
    var create_time:String?=null

    /**
     * Twelve reads in exactly the order writeToParcel writes them; adding a field to one list but
     * not the other would shift every later value into the wrong field.
     */
    constructor(p: Parcel){

        comment_id= p.readString()
        type= p.readString()
        video_id= p.readString()
        uid= p.readString()
        name= p.readString()
        content= p.readString()
        img_list= p.readString()
        user_avatar= p.readString()
        user_type= p.readString()
        video_page= p.readString()
        is_follow= p.readString()
        create_time= p.readString()


    }
    constructor(data:ByteArray){
        var jsonStr:String?=null
        try {
            jsonStr= data.toString(Charset.forName("UTF-8"))
        }catch (e:UnsupportedEncodingException){
            e.printStackTrace()
        }
        try {
            // Each key is checked with has() and then read with optString, so a JSON number or
            // boolean is stored as its text; for example, "is_follow":1 becomes "1". A parse
            // failure is swallowed below and leaves every field null.
            val jsonObject= JSONObject(jsonStr)
            if (jsonObject.has("comment_id")) {
                comment_id = jsonObject.optString("comment_id")
            }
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
            if (jsonObject.has("content")) {
                content = jsonObject.optString("content")
            }
            if (jsonObject.has("img_list")) {
                img_list = jsonObject.optString("img_list")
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
            if (jsonObject.has("is_follow")) {
                is_follow = jsonObject.optString("is_follow")
            }
            if (jsonObject.has("create_time")) {
                create_time = jsonObject.optString("create_time")
            }


        }catch (e:JSONException){}

    }

    /**
     * Null fields are dropped, because put with a null value removes the key; a message with only
     * comment_id "5" and type "2" set encodes as {"comment_id":"5","type":"2"}, and decoding that
     * leaves the other ten fields null.
     */
    override fun encode(): ByteArray? {
        val jsonObject= JSONObject()
        try {
            jsonObject.put("comment_id",comment_id)
            jsonObject.put("type",type)
            jsonObject.put("video_id",video_id)
            jsonObject.put("uid",uid)
            jsonObject.put("name",name)
            jsonObject.put("content",content)
            jsonObject.put("img_list",img_list)
            jsonObject.put("user_avatar",user_avatar)
            jsonObject.put("user_type",user_type)
            jsonObject.put("video_page",video_page)
            jsonObject.put("is_follow",is_follow)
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

    override fun describeContents(): Int = 0

    /**
     * Any of these values may be null; Parcel.writeString accepts null and readString returns it,
     * so nulls survive the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(comment_id)
        dest.writeString(type)
        dest.writeString(video_id)
        dest.writeString(uid)
        dest.writeString(name)
        dest.writeString(content)
        dest.writeString(img_list)
        dest.writeString(user_avatar)
        dest.writeString(user_type)
        dest.writeString(video_page)
        dest.writeString(is_follow)
        dest.writeString(create_time)

    }

    /**
     * CREATOR lets Android rebuild instances from a Parcel through the Parcel constructor;
     * newArray returns an array of the requested size in which every slot is null.
     */
    companion object CREATOR : Parcelable.Creator<VideoCommentMessage> {
        override fun createFromParcel(source: Parcel): VideoCommentMessage {
            return VideoCommentMessage(source)
        }

        override fun newArray(size: Int): Array<VideoCommentMessage?> {
            return arrayOfNulls(size)
        }

    }


}
