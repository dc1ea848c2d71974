/*
 * Wraps one text field as a Rong IM message that travels as UTF-8 JSON under the key content and
 * as a one-string Parcel. The byte and Parcel constructors rebuild what encode and writeToParcel
 * produce. content is non-null and starts empty, so a payload without that key yields an empty
 * string instead of null.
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

@MessageTag(value = "LS:OrderTipsMsg", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class OrderTipsMessage : MessageContent {
    var content: String = ""

    /**
     * When the key is missing or the JSON is malformed, content stays at its empty default. A
     * malformed payload throws from the JSONObject constructor, and that exception is swallowed.
     */
    constructor(data: ByteArray) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data, charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        try {
            val jsonObj = JSONObject(jsonStr)

            if (jsonObj.has("content")) {
                this.content = jsonObj.optString("content")
            }

        } catch (e: JSONException) {
        }
    }

    /**
     * 构建订单提示消息
     */
    fun obtain(content: String): OrderTipsMessage {
        // Creates a separate message and does not modify the receiver.
        return OrderTipsMessage(content)
    }

    constructor(content: String) {
        this.content = content
    }

    constructor(`in`: Parcel) {

        // The string template converts the nullable read into the non-null String that content
        // requires. writeToParcel always writes a non-null value, so the text survives the round
        // trip unchanged.
        content = "${`in`.readString()}"

    }

    /**
     * 将类中的内容写成JSON串，按照key/value的方式进行封装
     */
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            // Because content is never null, the content key is always present in the encoded
            // JSON, even when its value is the empty default.
            jsonObj.put("content", content)
        } catch (e: Exception) {
        }

        try {
            return jsonObj.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return null
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
    }

    companion object {

        /**
         * JvmField makes CREATOR a static field, so Android can find it and rebuild the message
         * from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderTipsMessage> = object : Parcelable.Creator<OrderTipsMessage> {

            override fun createFromParcel(source: Parcel): OrderTipsMessage {
                return OrderTipsMessage(source)
            }

            override fun newArray(size: Int): Array<OrderTipsMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
