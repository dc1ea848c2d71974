/*
 * Carries a case-category message under the tag LS:CaseTxtAndCheck, made of content and check_list
 * strings. encode writes only the non-null ones into a UTF-8 JSON object. The ByteArray
 * constructor reads back whichever keys are present and ignores malformed input, leaving absent
 * fields null. The Parcel path writes and reads the two strings in the same order through
 * writeToParcel, the Parcel constructor and CREATOR.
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

/*
* 案由分类 // 默认备注检查清单备注
* */
@DestructionTag
@MessageTag(value = "LS:CaseTxtAndCheck", flag = MessageTag.ISCOUNTED.or(MessageTag.ISPERSISTED))
class AutoCaseMessage : MessageContent {

    //具体信息
    var content: String?=null

    /**
     * Held as one string; nothing here splits or parses it.
     */
    var check_list: String?=null

    constructor(content: String, check_list: String){
        this.content = content
        this.check_list = check_list
    }

    constructor(data: ByteArray) {
        var jsonStr: String?=null

        try {
            jsonStr = String(data, Charset.forName("UTF-8"))
        } catch (e1: UnsupportedEncodingException) {
            e1.printStackTrace()
        }

        try {
            val jsonObj = JSONObject(jsonStr)

            if (jsonObj.has("content")) {
                content = jsonObj.optString("content")
            }
            if (jsonObj.has("check_list")) {
                check_list = jsonObj.optString("check_list")
            }
        } catch (e: JSONException) {
        }

    }

    /**
     * 编码
     */
    override fun encode(): ByteArray? {
        // Because null fields are skipped, a message with both fields null encodes as an empty
        // object, which decodes back to both fields null.
        val jsonObj = JSONObject()
        try {
            if (null != content) {
                jsonObj.put("content", content)
            }
            if (null != check_list) {
                jsonObj.put("check_list", check_list)
            }
        } catch (e: Exception) {
        }
        try {
            return jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * content precedes check_list, and the Parcel constructor reads them in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeString(check_list)
    }

    companion object CREATOR : Parcelable.Creator<AutoCaseMessage> {
        override fun createFromParcel(source: Parcel): AutoCaseMessage {
            return AutoCaseMessage(source)
        }

        override fun newArray(size: Int): Array<AutoCaseMessage?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(`in`: Parcel) {
        content = `in`.readString()
        check_list = `in`.readString()
    }

    /**
     * An instance method that only forwards to the two-string constructor, so a caller needs an
     * existing message to reach it.
     */
    fun obtain(content: String, check_list: String): AutoCaseMessage {
        return AutoCaseMessage(content, check_list)
    }

}
