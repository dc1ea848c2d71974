/*
 * Carries an order card as a Rong IM message, as UTF-8 JSON for sending and as a Parcel for
 * passing between Android components. A message is built from values through the six-string
 * constructor or obtain, from a received payload through the byte constructor, or from a Parcel
 * through CREATOR. encode writes the six fields under fixed keys that the byte constructor reads
 * back. writeToParcel writes them in a sequence that the Parcel constructor must read in the same
 * order.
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

/**
 * The tag value is the type name the library matches incoming messages against, so changing it
 * changes which payloads decode into this class. The flags mark the message as persisted and
 * counted.
 */
@MessageTag(value = "LS:OrderMsg", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
@DestructionTag
class OrderMessage : MessageContent {
    var title: String? = null
    var order_id: String? = null
    var amount: String? = null
    var time: String? = null
    var orderSn: String? = null
    var goodsUrl: String? = null

    /**
     * Copies each of the six keys only when it is present, so a missing key leaves its field null.
     * optString stores a number as its text, so 12.5 becomes "12.5". Malformed JSON makes the
     * JSONObject constructor throw, and because the exception is swallowed every field stays null.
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

            if (jsonObj.has("title")) {
                this.title = jsonObj.optString("title")
            }

            if (jsonObj.has("order_id")) {
                this.order_id = jsonObj.optString("order_id")
            }

            if (jsonObj.has("amount")) {
                this.amount = jsonObj.optString("amount")
            }

            if (jsonObj.has("time")) {
                this.time = jsonObj.optString("time")
            }

            if (jsonObj.has("orderSn")) {
                this.orderSn = jsonObj.optString("orderSn")
            }

            if (jsonObj.has("goodsUrl")) {
                this.goodsUrl = jsonObj.optString("goodsUrl")
            }

        } catch (e: JSONException) {
        }
    }

    /**
     * 构建订单消息
     */
    fun obtain(title: String, order_id: String, amount: String, time: String, orderSn: String, goodsUrl: String): OrderMessage {
        // Returns a new message built from the arguments and leaves the receiver's fields
        // unchanged.
        return OrderMessage(title, order_id, amount, time, orderSn, goodsUrl)
    }

    constructor(title: String, order_id: String, amount: String, time: String, orderSn: String, goodsUrl: String) {
        this.title = title
        this.order_id = order_id
        this.amount = amount
        this.time = time
        this.orderSn = orderSn
        this.goodsUrl = goodsUrl
    }

    /**
     * Reads amount, orderSn, order_id, time, title and goodsUrl, which is the order writeToParcel
     * uses rather than the declaration order. Reordering only one side moves every value into the
     * wrong field.
     */
    constructor(`in`: Parcel) {

        amount = `in`.readString()
        orderSn = `in`.readString()
        order_id = `in`.readString()
        time = `in`.readString()
        title = `in`.readString()
        goodsUrl = `in`.readString()

    }

    /**
     * 将类中的内容写成JSON串，按照key/value的方式进行封装
     */
    override fun encode(): ByteArray? {
        // Android's JSONObject.put removes the key when the value is null, so unset fields are
        // left out of the payload and come back null from the byte constructor.
        val jsonObj = JSONObject()
        try {
            jsonObj.put("title", this.title)
            jsonObj.put("order_id", order_id)
            jsonObj.put("amount", amount)
            jsonObj.put("time", time)
            jsonObj.put("orderSn", orderSn)
            jsonObj.put("goodsUrl", goodsUrl)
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

    /**
     * This sequence must stay identical to the reads in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(amount)
        dest.writeString(orderSn)
        dest.writeString(order_id)
        dest.writeString(time)
        dest.writeString(title)
        dest.writeString(goodsUrl)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where the Android Parcelable
         * machinery looks for the factory.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderMessage> = object : Parcelable.Creator<OrderMessage> {

            override fun createFromParcel(source: Parcel): OrderMessage {
                return OrderMessage(source)
            }

            override fun newArray(size: Int): Array<OrderMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
