/*
 * Carries a prompt-to-pay group message under the tag LS:GroupMsgExpireOrder, holding content plus
 * four id strings: lawyer_id, shop_id, t_id and d_id. A sender builds it through the five-string
 * constructor, and encode serialises the fields to a UTF-8 JSON object. The ByteArray constructor
 * rebuilds a received message from the same keys. For in-process passing, writeToParcel and the
 * Parcel constructor mirror each other field by field, and the CREATOR companion gives Android its
 * factory.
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
* 提示付款
* */
@DestructionTag
@MessageTag(value = "LS:GroupMsgExpireOrder", flag = MessageTag.ISCOUNTED.or(MessageTag.ISPERSISTED))
class AutoAgainPayMessage : MessageContent {


    //标题
    var content: String?=null
    var lawyer_id: String?=null
    var shop_id: String?= null;
    var t_id: String?=null
    var d_id: String?=null;

    constructor(content: String, lawyer_id: String, shop_id: String, t_id: String, d_id: String){
        this.content = content
        this.lawyer_id = lawyer_id
        this.shop_id = shop_id
        this.t_id = t_id
        this.d_id = d_id
    }

    /**
     * Fields whose keys are missing stay null; if parsing throws a JSONException, it is dropped
     * and all fields stay null.
     */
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
            if (jsonObj.has("lawyer_id")) {
                lawyer_id = jsonObj.optString("lawyer_id")
            }
            if (jsonObj.has("shop_id")) {
                shop_id = jsonObj.optString("shop_id")
            }
            if (jsonObj.has("t_id")) {
                t_id = jsonObj.optString("t_id")
            }
            if (jsonObj.has("d_id")) {
                d_id = jsonObj.optString("d_id")
            }
        } catch (e: JSONException) {
        }

    }

    /**
     * All five keys are put unconditionally, and any exception from put is ignored, so whatever
     * was added before it is still encoded.
     */
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()

        try {
            jsonObj.put("content", content)
            jsonObj.put("lawyer_id", lawyer_id)
            jsonObj.put("shop_id", shop_id)
            jsonObj.put("t_id", t_id)
            jsonObj.put("d_id", d_id)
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
     * The order here is content, lawyer_id, shop_id, t_id, d_id. It must match the Parcel
     * constructor exactly, since Parcel values are read by position, not by name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeString(lawyer_id)
        dest.writeString(shop_id)
        dest.writeString(t_id)
        dest.writeString(d_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(`in`: Parcel) {
        content = `in`.readString()
        lawyer_id = `in`.readString()
        shop_id = `in`.readString()
        t_id = `in`.readString()
        d_id = `in`.readString()
    }

    /**
     * Passes its first five arguments positionally to the five-string constructor: title becomes
     * content, order_id becomes lawyer_id, amount becomes shop_id, time becomes t_id and orderSn
     * becomes d_id. It is an instance method, so a caller needs an existing message to use it.
     */
    fun obtain(title: String, order_id: String, amount: String, time: String, orderSn: String, goodsUrl: String): AutoAgainPayMessage {
        return AutoAgainPayMessage(title, order_id, amount, time, orderSn)
    }

    companion object CREATOR : Parcelable.Creator<AutoAgainPayMessage> {
        override fun createFromParcel(source: Parcel): AutoAgainPayMessage {
            return AutoAgainPayMessage(source)
        }

        override fun newArray(size: Int): Array<AutoAgainPayMessage?> {
            return arrayOfNulls(size)
        }
    }

}
