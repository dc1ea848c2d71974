/*
 * Carries a consultation timing notice through the io.rong.imlib message layer as three values: a
 * text, a numeric type code and an order id. The library turns it into bytes with encode and back
 * with the ByteArray constructor. Both use a UTF-8 JSON object keyed content, type and order_id.
 * Between Android components it travels as a Parcel, written by writeToParcel and read back
 * through CREATOR in the same order. Missing or unreadable input leaves the defaults: empty
 * strings and type 0.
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

@MessageTag(value = "LS:ConsultDurationNotify", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class ConsultDurationNotifyMessage : MessageContent {

    var content: String = ""
    var type: Int = 0   //1:请求开始计时  2：请求暂停计时  3.计时结束
    var order_id: String = ""


    /**
     * Values for type. The default 0 matches none of them, so a message decoded without a type key
     * is none of these kinds.
     */
    companion object {
        const val TYPE_START_APPLY = 1
        const val TYPE_PAUSE_APPLY = 2
        const val TYPE_ORDER_END = 3



        @JvmField
        val CREATOR: Parcelable.Creator<ConsultDurationNotifyMessage> =
                object : Parcelable.Creator<ConsultDurationNotifyMessage> {
                    override fun createFromParcel(source: Parcel): ConsultDurationNotifyMessage {
                        return ConsultDurationNotifyMessage(source)
                    }

                    override fun newArray(size: Int): Array<ConsultDurationNotifyMessage?> {
                        return arrayOfNulls(size)
                    }
                }
    }


    /**
     * A key that is absent keeps its field's default. If the text is not a JSON object, the
     * JSONException is swallowed and all three fields keep their defaults.
     */
    constructor(data: ByteArray) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data, Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
        }

        try {
            val jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("content")) {
                content = jsonObj.optString("content")
            }
            if (jsonObj.has("type")) {
                type = jsonObj.optInt("type")
            }
            if (jsonObj.has("order_id")) {
                order_id = jsonObj.optString("order_id")
            }
        } catch (e: JSONException) {
        }

    }


    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            jsonObj.put("content", content)
            jsonObj.put("type", type)
            jsonObj.put("order_id", order_id)
        } catch (e: Exception) {

        }
        var data: ByteArray? = null
        try {
            data = jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return data
    }

    override fun describeContents(): Int {

        return 0
    }


    constructor(content: String, type: Int, orderId: String) {

        this.content = content
        this.type = type
        this.order_id = orderId

    }

    /**
     * Reads in the order writeToParcel writes: content, type, order_id. A null string read here
     * becomes empty, so the fields stay non-null.
     */
    constructor(`in`: Parcel) {

        content = `in`.readString() ?: ""
        type = `in`.readInt()
        order_id = `in`.readString() ?: ""

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(content)
        dest.writeInt(type)
        dest.writeString(order_id)


    }


}
