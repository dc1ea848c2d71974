/*
 * Defines a consultation chat message for the io.rong.imlib layer, with seven optional text fields
 * plus the inherited burn-after-read settings. encode writes them as a UTF-8 JSON object, and the
 * ByteArray constructor reads the same keys back. isBurnAfterRead and burnDuration map onto
 * isDestruct and destructTime. The Parcel constructor and writeToParcel exchange only the seven
 * strings, in one fixed order. Any field absent from the input stays null.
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

@MessageTag(value = "LS:ConsultMsg", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
@DestructionTag
class ConsultMessage : MessageContent {
    var type: String? = null       //消息类型
    var count:String?=null
    var content: String? = null   //消息内容
    var notification:String?=null //系统消息通知
    var show:String?=null
    var theme_id:String? = null   //话题id
    var video_id: String? = null  //视频id



    constructor(
        type: String,
        count:String,
        content: String,
        notification: String,
        show: String,
        themeId: String,
        videoId:String
    ){
        this.type = type
        this.count = count
        this.content = content
        this.notification = notification
        this.show = show
        this.theme_id = themeId
        this.video_id = videoId
    }

    /**
     * The order must mirror writeToParcel: type, count, content, notification, show, theme_id,
     * video_id. Reordering either side shifts every value into the wrong field.
     */
    constructor(p: Parcel) {
        type = p.readString()
        count = p.readString()
        content = p.readString()
        notification = p.readString()
        show = p.readString()
        theme_id = p.readString()
        video_id = p.readString()
    }

    constructor(data: ByteArray) {
        val jsonStr = try {
            String(data, Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        }
        // The keys are read one by one inside a single try, so one JSONException skips all the
        // keys after it. optString never throws, but getBoolean or getLong ends parsing on a value
        // that cannot be read as a boolean or number. For example, a bad isBurnAfterRead leaves
        // destructTime at its prior value. Text that is not a JSON object leaves every field null.
        try {
            val jsonObject = JSONObject(jsonStr)
            if (jsonObject.has("type")) {
                type = jsonObject.optString("type")
            }
            if (jsonObject.has("count")) {
                count = jsonObject.optString("count")
            }
            if (jsonObject.has("content")) {
                content = jsonObject.optString("content")
            }
            if(jsonObject.has("notification")){
                notification = jsonObject.optString("notification")
            }
            if(jsonObject.has("show")){
                show = jsonObject.optString("show")
            }
            if(jsonObject.has("theme_id")){
                theme_id = jsonObject.optString("theme_id")
            }
            if(jsonObject.has("video_id")){
                video_id = jsonObject.optString("video_id")
            }
            if(jsonObject.has("isBurnAfterRead")){
                isDestruct = jsonObject.getBoolean("isBurnAfterRead")
            }
            if(jsonObject.has("burnDuration")){
                destructTime = jsonObject.getLong("burnDuration")
            }
        } catch (e: JSONException) {

        }

    }

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            // org.json removes a key whose value is null, so a null field is left out of the JSON.
            // On decoding, that field stays null instead of becoming the text "null".
            jsonObj.put("type", type)
            jsonObj.put("count", count)
            jsonObj.put("content", content)
            jsonObj.put("notification", notification)
            jsonObj.put("show", show)
            jsonObj.put("theme_id", theme_id)
            jsonObj.put("video_id", video_id)
            jsonObj.put("isBurnAfterRead",isDestruct)
            jsonObj.put("burnDuration",destructTime)

        } catch (e: Exception) {

        }

        try {
            return jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Builds a new message from the arguments; the fields of the instance it is called on are not
     * read.
     */
    fun obtain(type:String,count:String,content: String,notification: String,show:String,themeid: String,video_id:String): ConsultMessage {
        return ConsultMessage(type,count,content,notification,show,themeid,video_id)
    }

    override fun describeContents(): Int {

        return 0
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(count)
        dest.writeString(content)
        dest.writeString(notification)
        dest.writeString(show)
        dest.writeString(theme_id)
        dest.writeString(video_id)

    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ConsultMessage> =
            object : Parcelable.Creator<ConsultMessage>{
                override fun createFromParcel(source: Parcel): ConsultMessage {
                    return ConsultMessage(source)
                }

                override fun newArray(size: Int): Array<ConsultMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
