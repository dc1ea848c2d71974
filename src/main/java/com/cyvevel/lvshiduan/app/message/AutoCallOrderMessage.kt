/*
 * Carries a call-order group message under the tag LS:GroupMsgCallOrder, with two strings: content
 * and order_id. encode writes them as a UTF-8 JSON object, and the ByteArray constructor reads the
 * same two keys back. That constructor leaves any missing key null and ignores parse errors.
 * writeToParcel and the Parcel constructor copy the same pair in matching order, and the CREATOR
 * companion serves Android's Parcelable lookup.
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
* 呼叫订单消息,当顾问
* */
@DestructionTag
@MessageTag(value = "LS:GroupMsgCallOrder", flag = MessageTag.ISCOUNTED.or(MessageTag.ISPERSISTED))
class AutoCallOrderMessage : MessageContent {

    //具体信息
    var content: String?=null
    //订单id
    var order_id: String?=null

    constructor(content: String, order_id: String){
        this.content = content
        this.order_id = order_id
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
            if (jsonObj.has("order_id")) {
                order_id = jsonObj.optString("order_id")
            }
        } catch (e: JSONException) {
        }

    }

    /**
     * Both keys are put even when null; Android's org.json drops a key whose value is null, so the
     * decoder then keeps that field null.
     */
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()

        try {
            jsonObj.put("content", content)
            jsonObj.put("order_id", order_id)
        } catch (e3: Exception) {
        }

        try {
            return jsonObj.toString().toByteArray(Charset.forName("UTF-8"))
        } catch (e1: UnsupportedEncodingException) {
            e1.printStackTrace()
        }

        return null
    }

    /**
     * content is written before order_id, and the Parcel constructor depends on this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeString(order_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(`in`: Parcel) {
        content = `in`.readString()
        order_id = `in`.readString()
    }

    /**
     * Arguments are positional: title goes to content and amount goes to order_id. As an instance
     * method, it cannot be called without an existing message.
     */
    fun obtain(title: String, amount: String): AutoCallOrderMessage {
        return AutoCallOrderMessage(title, amount)
    }

    companion object CREATOR : Parcelable.Creator<AutoCallOrderMessage> {
        override fun createFromParcel(source: Parcel): AutoCallOrderMessage {
            return AutoCallOrderMessage(source)
        }

        override fun newArray(size: Int): Array<AutoCallOrderMessage?> {
            return arrayOfNulls(size)
        }
    }

}
