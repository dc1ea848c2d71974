/*
 * Defines a custom chat message content, tagged "LS:ServiceMsg" and flagged as persisted and
 * counted, that carries a service offer's identifiers, titles, prices, tab name and click type. It
 * has two wire forms. encode() and the ByteArray constructor turn it into and out of a UTF-8 JSON
 * object. writeToParcel and the Parcel constructor, reached through CREATOR, copy it through an
 * Android Parcel. Each pair must stay in step: JSON keys must agree between encode and decode, and
 * Parcel reads must follow the exact write order. The inherited burn-after-read settings travel
 * only in the JSON form.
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
@MessageTag(value = "LS:ServiceMsg", flag = MessageTag.ISPERSISTED or MessageTag.ISCOUNTED)
class ServiceMessage : MessageContent {
    var id: String? = null
    var lawyerId: String? = null
    var title: String? = null
    var title1: String? = null
    var goodsUrl: String? = null
    /**
     * Defaults to 0 and stays 0 when decoded JSON lacks the key or holds a non-numeric value,
     * because optInt falls back to 0.
     */
    var clickType = 0
    var refPrice: String? = null
    var price: String? = null
    var shopId: String? = null
    var tabs_name: String? = null
    /**
     * tId and dId are private and reached only through gettId/settId and getdId/setdId, which
     * encode and the JSON constructor use; the setters accept only non-null values.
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
     * 将消息内容编码为 JSON 字节数组。
     *
     * @return 编码后的字节数组，失败时为 null
     */
    override fun encode(): ByteArray? {
        var jsonStr: String? = null
        val jsonObj = JSONObject()
        // A failing put is swallowed, and the object is still serialized with the keys added so
        // far. org.json's put with a null value removes the key, so null properties are absent
        // from the output, and the decoder's has() checks then leave them null.
        try {
            jsonObj.put("id", id)
            jsonObj.put("lawyerId", lawyerId)
            jsonObj.put("title", title)
            jsonObj.put("title1", title1)
            jsonObj.put("goodsUrl", goodsUrl)
            jsonObj.put("clickType", clickType)
            jsonObj.put("refPrice", refPrice)
            jsonObj.put("price", price)
            jsonObj.put("shopId", shopId)
            jsonObj.put("tabs_name", tabs_name)
            jsonObj.put("tId", gettId())
            jsonObj.put("dId", getdId())
            jsonObj.put("consult_number", consult_number)
            jsonObj.put("assistant_uid", assistant_uid)
            jsonObj.put("info", info)
            // isDestruct and destructTime are inherited from MessageContent; they are written
            // under the keys isBurnAfterRead and burnDuration, which the ByteArray constructor
            // reads back.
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
        // The write order is the contract with the Parcel constructor: each value must be read
        // back in the same position and with the same type, so the writeInt for clickType in the
        // sixth slot matches the readInt there. Only the fifteen declared fields are written.
        dest.writeString(id)
        dest.writeString(lawyerId)
        dest.writeString(title)
        dest.writeString(title1)
        dest.writeString(goodsUrl)
        dest.writeInt(clickType)
        dest.writeString(refPrice)
        dest.writeString(price)
        dest.writeString(shopId)
        dest.writeString(tabs_name)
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
        // Reads values in exactly the order writeToParcel wrote them. Parcel values carry no
        // names, so adding or moving a field on one side only would shift every later value into
        // the wrong property.
        id = `in`.readString()
        lawyerId = `in`.readString()
        title = `in`.readString()
        title1 = `in`.readString()
        goodsUrl = `in`.readString()
        clickType = `in`.readInt()
        refPrice = `in`.readString()
        price = `in`.readString()
        shopId = `in`.readString()
        tabs_name = `in`.readString()
        tId = `in`.readString()
        dId = `in`.readString()
        consult_number = `in`.readString()
        assistant_uid = `in`.readString()
        info = `in`.readString()
    }

    /**
     * 构造函数，传入消息内容。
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
            // Each property is set only if its key is present, so missing keys leave null or 0. A
            // JSONException stops parsing at the failing key: properties read earlier keep their
            // values, later ones stay at their defaults, and nothing is reported to the caller.
            val jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("id")) {
                id = jsonObj.optString("id")
            }
            if (jsonObj.has("lawyerId")) {
                lawyerId = jsonObj.optString("lawyerId")
            }
            if (jsonObj.has("title")) {
                title = jsonObj.optString("title")
            }
            if (jsonObj.has("title1")) {
                title1 = jsonObj.optString("title1")
            }
            if (jsonObj.has("goodsUrl")) {
                goodsUrl = jsonObj.optString("goodsUrl")
            }
            if (jsonObj.has("clickType")) {
                // optInt coerces numeric strings, so {"clickType":"3"} yields 3, while a
                // non-numeric value yields 0.
                clickType = jsonObj.optInt("clickType")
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
            if (jsonObj.has("tabs_name")) {
                tabs_name = jsonObj.optString("tabs_name")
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
                // getBoolean and getLong throw on a wrong type instead of falling back. Because
                // these keys are read last, such a failure still leaves every content property
                // already filled.
                isDestruct = jsonObj.getBoolean("isBurnAfterRead")
            }
            if (jsonObj.has("burnDuration")) {
                destructTime = jsonObj.getLong("burnDuration")
            }
        } catch (e: JSONException) {
        }
    }

    /**
     * 消息构造
     *
     * @param id              用户的id
     * @param info            介绍
     * @param title           标题
     * @param title1          标题
     * @param refPrice        价格
     * @param price           价格
     */
    constructor(
        id: String,
        lawyerId: String,
        title: String,
        title1: String,
        goodsUrl: String,
        clickType: Int,
        refPrice: String,
        price: String,
        shopId: String,
        tabs_name: String,
        tId: String,
        dId: String,
        consult_number: String,
        assistant_uid: String,
        info: String
    ) {
        // Takes only non-null strings, so every property of a message built this way appears as a
        // key in the encoded JSON.
        this.id = id
        this.lawyerId = lawyerId
        this.title = title
        this.title1 = title1
        this.clickType = clickType
        this.goodsUrl = goodsUrl
        this.refPrice = refPrice
        this.price = price
        this.shopId = shopId
        this.tabs_name = tabs_name
        this.tId = tId
        this.dId = dId
        this.consult_number = consult_number
        this.assistant_uid = assistant_uid
        this.info = info
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     * 因为实现了Parcelable接口的类必须要有一个实例化静态内部对象为CREATOR的变量,同时必须要提供一个createFromParcel方法。
     */
    companion object CREATOR : Parcelable.Creator<ServiceMessage> {
        /**
         * Delegates to the Parcel constructor, which reads the fields in the order writeToParcel
         * wrote them.
         */
        override fun createFromParcel(parcel: Parcel): ServiceMessage {
            return ServiceMessage(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<ServiceMessage?> {
            return arrayOfNulls(size)
        }

        /**
         * 创建 ServiceMessage。
         */
        fun create(
            id: String,
            lawyerId: String,
            title: String,
            title1: String,
            goodsUrl: String,
            clickType: Int,
            refPrice: String,
            price: String,
            shopId: String,
            tabs_name: String,
            tId: String,
            dId: String,
            consult_number: String,
            assistant_uid: String,
            info: String
        ): ServiceMessage {
            // Passes every argument by position to the full constructor, so this parameter order
            // must stay identical to that constructor's.
            return ServiceMessage(id, lawyerId, title, title1, goodsUrl, clickType, refPrice, price, shopId, tabs_name, tId, dId,consult_number,assistant_uid,info)
        }
    }
}
