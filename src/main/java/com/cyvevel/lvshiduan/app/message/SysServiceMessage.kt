/*
 * Defines a second custom chat message content, tagged "LS:LawyerServiceMsg" and flagged as
 * persisted and counted. It holds service-offer fields but has no title1, clickType or tabs_name.
 * Like ServiceMessage, it converts to and from UTF-8 JSON through encode() and the ByteArray
 * constructor, and to and from a Parcel through writeToParcel, the Parcel constructor and CREATOR.
 * Its id property travels in JSON under the key "userId", so every sender and reader of this type
 * must use that key. The inherited burn-after-read settings appear only in the JSON form.
 */
package com.cyvevel.lvshiduan.app.message

import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.DestructionTag
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.io.UnsupportedEncodingException
import org.json.JSONException
import org.json.JSONObject

@DestructionTag
@MessageTag(value = "LS:LawyerServiceMsg", flag = MessageTag.ISPERSISTED or MessageTag.ISCOUNTED)
class SysServiceMessage : MessageContent {
    var id: String? = null
    var lawyerId: String? = null
    var title: String? = null
    var goodsUrl: String? = null
    var refPrice: String? = null
    var price: String? = null
    var shopId: String? = null
    /**
     * tId and dId are private and reached through gettId/getdId and their setters, which accept
     * only non-null values; encode and the JSON constructor use these accessors.
     */
    private var tId: String? = null
    private var dId: String? = null
    var consult_number: String? = null
    var assistant_uid: String? = null
    var info: String? = null

    fun gettId(): String? {
        return tId
    }

    fun settId(tId: String) {
        this.tId = tId
    }

    fun getdId(): String? {
        return dId
    }

    fun setdId(dId: String) {
        this.dId = dId
    }

    /**
     * 描述。
     *
     * @return 描述。
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * 将类的数据写入外部提供的 Parcel 中。
     *
     * @param dest  对象被写入的 Parcel。
     * @param flags 对象如何被写入的附加标志,可以是 0 或 PARCELABLE_WRITE_RETURN_VALUE。
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes twelve string values in an order that the Parcel constructor must mirror exactly;
        // the burn-after-read settings are not included.
        dest.writeString(id)
        dest.writeString(lawyerId)
        dest.writeString(title)
        dest.writeString(goodsUrl)
        dest.writeString(refPrice)
        dest.writeString(price)
        dest.writeString(shopId)
        dest.writeString(tId)
        dest.writeString(dId)
        dest.writeString(consult_number)
        dest.writeString(assistant_uid)
        dest.writeString(info)
    }

    /**
     * 给消息赋值。
     *
     * @param in Parcel。
     */
    constructor(`in`: Parcel) {
        // Reads strings in the order writeToParcel wrote them; because Parcel strings carry no
        // names, any mismatch would silently shift values into the wrong properties.
        id = `in`.readString()
        lawyerId = `in`.readString()
        title = `in`.readString()
        goodsUrl = `in`.readString()
        refPrice = `in`.readString()
        price = `in`.readString()
        shopId = `in`.readString()
        tId = `in`.readString()
        dId = `in`.readString()
        consult_number = `in`.readString()
        assistant_uid = `in`.readString()
        info = `in`.readString()
    }

    override fun encode(): ByteArray? {
        var jsonStr: String? = null
        val jsonObj = JSONObject()
        // Exceptions from put are swallowed, and the partly filled object is still serialized.
        // Null properties are dropped because org.json removes a key when given null, and decoding
        // then leaves them null.
        try {
            // id is written under "userId" and read back from that same key, so a payload that
            // uses an "id" key leaves this property null.
            jsonObj.put("userId", id)
            jsonObj.put("lawyerId", lawyerId)
            jsonObj.put("title", title)
            jsonObj.put("goodsUrl", goodsUrl)
            jsonObj.put("refPrice", refPrice)
            jsonObj.put("price", price)
            jsonObj.put("shopId", shopId)
            jsonObj.put("tId", gettId())
            jsonObj.put("dId", getdId())
            jsonObj.put("consult_number", consult_number)
            jsonObj.put("assistant_uid", assistant_uid)
            jsonObj.put("info", info)

            // isDestruct and destructTime are inherited from MessageContent and are written under
            // the keys that the ByteArray constructor checks.
            jsonObj.put("isBurnAfterRead", isDestruct)
            jsonObj.put("burnDuration", destructTime)
        } catch (e: Exception) {
        }
        try {
            jsonStr = jsonObj.toString()
            // Returns the UTF-8 bytes of the JSON text; null is returned only when this conversion
            // throws.
            return jsonStr.toByteArray(charset("UTF-8"))
        } catch (e1: UnsupportedEncodingException) {
            e1.printStackTrace()
        }
        return null
    }

    /**
     * 将字节数组定义的消息内容解码。
     *
     * @param data 消息内容。
     */
    constructor(data: ByteArray) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data, charset("UTF-8"))
        } catch (e1: UnsupportedEncodingException) {
            e1.printStackTrace()
        }
        try {
            // Properties are assigned one at a time, so a JSONException stops at the failing key.
            // Earlier properties keep their decoded values, later ones keep their defaults, and
            // nothing is reported.
            val jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("userId")) {
                id = jsonObj.optString("userId")
            }
            if (jsonObj.has("lawyerId")) {
                lawyerId = jsonObj.optString("lawyerId")
            }
            if (jsonObj.has("title")) {
                title = jsonObj.optString("title")
            }
            if (jsonObj.has("goodsUrl")) {
                goodsUrl = jsonObj.optString("goodsUrl")
            }
            if (jsonObj.has("refPrice")) {
                refPrice = jsonObj.optString("refPrice")
            }
            if (jsonObj.has("price")) {
                price = jsonObj.optString("price")
            }
            if (jsonObj.has("shopId")) {
                shopId = jsonObj.optString("shopId")
            }
            if (jsonObj.has("tId")) {
                settId(jsonObj.optString("tId"))
            }
            if (jsonObj.has("dId")) {
                setdId(jsonObj.optString("dId"))
            }
            if (jsonObj.has("consult_number")) {
                consult_number = jsonObj.optString("consult_number")
            }
            if (jsonObj.has("assistant_uid")) {
                assistant_uid = jsonObj.optString("assistant_uid")
            }
            if (jsonObj.has("info")) {
                info = jsonObj.optString("info")
            }

            if (jsonObj.has("isBurnAfterRead")) {
                // getBoolean and getLong throw on a wrong type instead of falling back. For
                // example, "isBurnAfterRead":"yes" aborts decoding here, after all content
                // properties are already set.
                isDestruct = jsonObj.getBoolean("isBurnAfterRead")
            }
            if (jsonObj.has("burnDuration")) {
                destructTime = jsonObj.getLong("burnDuration")
            }
        } catch (e: JSONException) {
        }
    }

    /**
     * This is an instance method, so it needs an existing message to be called on. It ignores the
     * receiver's properties and returns a new message built by the full constructor.
     */
    fun obtain(
            id: String, lawyerId: String, title: String, goodsUrl: String, refPrice: String, price: String
            , shopId: String
            , tId: String
            , dId: String
            , consult_number: String
            , assistant_uid: String
            , info: String
    ): SysServiceMessage {
        return SysServiceMessage(id, lawyerId, title, goodsUrl, refPrice, price, shopId, tId, dId, consult_number, assistant_uid, info)
    }
    /**
     * 消息构造
     *
     * @param id              用户的id
     * @param info            介绍
     * @param title           标题
     * @param refPrice        价格
     * @param price           价格
     */
    constructor(
            id: String
            , lawyerId: String
            , title: String
            , goodsUrl: String
            , refPrice: String
            , price: String
            , shopId: String
            , tId: String
            , dId: String
            , consult_number: String
            , assistant_uid: String
            , info: String) {
        // Accepts only non-null strings, so every property of a message built here appears as a
        // key in the encoded JSON.
        this.id = id
        this.lawyerId = lawyerId
        this.title = title
        this.goodsUrl = goodsUrl
        this.refPrice = refPrice
        this.price = price
        this.shopId = shopId
        this.tId = tId
        this.dId = dId
        this.consult_number = consult_number
        this.assistant_uid = assistant_uid
        this.info = info
    }

    companion object CREATOR : Parcelable.Creator<SysServiceMessage> {
        /**
         * Rebuilds the message through the Parcel constructor, which reads values in the order
         * writeToParcel wrote them.
         */
        override fun createFromParcel(source: Parcel): SysServiceMessage {
            return SysServiceMessage(source)
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<SysServiceMessage?> {
            return arrayOfNulls(size)
        }
    }
}
