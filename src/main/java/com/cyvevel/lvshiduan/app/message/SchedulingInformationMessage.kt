/*
 * Carries twenty-two optional text fields as a Rong IM message tagged RC:SchedulingInfomationMsg.
 * The byte constructor parses an incoming UTF-8 JSON payload and accepts alternate key names for
 * phone_location and address. encode always writes the canonical keys, so a decoded message
 * re-encodes to a normalised payload. writeToParcel and the Parcel constructor pass the same
 * fields in one fixed order. The class declares no value constructor or obtain, so instances come
 * only from a payload or a Parcel.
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
@MessageTag(value = "RC:SchedulingInfomationMsg", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
@DestructionTag
class SchedulingInformationMessage : MessageContent {
    /**
     * Every field is nullable. An absent key leaves a field null after decoding, and a null field
     * is dropped from the encoded JSON.
     */
    var content: String? = null
    var title: String? = null

    var clue_id: String? = null
    var submit_time: String? = null
    var fy_lawyer_id: String? = null
    var lawyer_id: String? = null
    var lawyer_name: String? = null
    var position: String? = null
    var practice_year: String? = null
    var office_name: String? = null
    var education: String? = null
    var mobile: String? = null
    var phone_location: String? = null
    var user_id: String? = null
    var address: String? = null
    var party_label: String? = null
    var cause_name: String? = null
    var stage_name: String? = null
    var book_label: String? = null
    var matter: String? = null
    var remark: String? = null
    var tip: String? = null

    /**
     * A malformed string makes the JSONObject constructor throw, and the swallowed exception
     * leaves every field null. A missing key leaves only its own field null.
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

            // optString stores numbers as text, so a numeric id such as 42 arrives as "42".
            if (jsonObj.has("content")) {
                this.content = jsonObj.optString("content")
            }

            if (jsonObj.has("title")) {
                this.title = jsonObj.optString("title")
            }

            if (jsonObj.has("clue_id")) {
                this.clue_id = jsonObj.optString("clue_id")
            }
            if (jsonObj.has("submit_time")) {
                this.submit_time = jsonObj.optString("submit_time")
            }
            if (jsonObj.has("fy_lawyer_id")) {
                this.fy_lawyer_id = jsonObj.optString("fy_lawyer_id")
            }
            if (jsonObj.has("lawyer_id")) {
                this.lawyer_id = jsonObj.optString("lawyer_id")
            }
            if (jsonObj.has("lawyer_name")) {
                this.lawyer_name = jsonObj.optString("lawyer_name")
            }
            if (jsonObj.has("position")) {
                this.position = jsonObj.optString("position")
            }
            if (jsonObj.has("practice_year")) {
                this.practice_year = jsonObj.optString("practice_year")
            }
            if (jsonObj.has("office_name")) {
                this.office_name = jsonObj.optString("office_name")
            }
            if (jsonObj.has("education")) {
                this.education = jsonObj.optString("education")
            }
            if (jsonObj.has("mobile")) {
                this.mobile = jsonObj.optString("mobile")
            }
            // The first key found wins, in the order phone_location, phoneLocation,
            // mobile_location, location. For {"phoneLocation":"A","location":"B"} the field
            // becomes "A", and location is used only when none of the other three keys exist.
            if (jsonObj.has("phone_location")) {
                this.phone_location = jsonObj.optString("phone_location")
            } else if (jsonObj.has("phoneLocation")) {
                this.phone_location = jsonObj.optString("phoneLocation")
            } else if (jsonObj.has("mobile_location")) {
                this.phone_location = jsonObj.optString("mobile_location")
            } else if (jsonObj.has("location")) {
                this.phone_location = jsonObj.optString("location")
            }

            if (jsonObj.has("user_id")) {
                this.user_id = jsonObj.optString("user_id")
            }
            // The same first-match rule applies here, in the order address, addr, user_address,
            // area. For a payload holding only {"area":"X"} the field becomes "X", and encode
            // later writes it under address.
            if (jsonObj.has("address")) {
                this.address = jsonObj.optString("address")
            } else if (jsonObj.has("addr")) {
                this.address = jsonObj.optString("addr")
            } else if (jsonObj.has("user_address")) {
                this.address = jsonObj.optString("user_address")
            } else if (jsonObj.has("area")) {
                this.address = jsonObj.optString("area")
            }
            if (jsonObj.has("party_label")) {
                this.party_label = jsonObj.optString("party_label")
            }

            if (jsonObj.has("cause_name")) {
                this.cause_name = jsonObj.optString("cause_name")
            }
            if (jsonObj.has("stage_name")) {
                this.stage_name = jsonObj.optString("stage_name")
            }
            if (jsonObj.has("book_label")) {
                this.book_label = jsonObj.optString("book_label")
            }
            if (jsonObj.has("matter")) {
                this.matter = jsonObj.optString("matter")
            }
            if (jsonObj.has("remark")) {
                this.remark = jsonObj.optString("remark")
            }
            if (jsonObj.has("tip")) {
                this.tip = jsonObj.optString("tip")
            }

        } catch (e: JSONException) {
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Inserting a field on only
     * one side shifts every later value into the wrong property.
     */
    constructor(`in`: Parcel) {

        content = `in`.readString()
        title = `in`.readString()
        clue_id = `in`.readString()
        submit_time = `in`.readString()
        fy_lawyer_id = `in`.readString()
        lawyer_id = `in`.readString()
        lawyer_name = `in`.readString()
        position = `in`.readString()
        practice_year = `in`.readString()
        office_name = `in`.readString()
        education = `in`.readString()
        mobile = `in`.readString()
        phone_location = `in`.readString()
        user_id = `in`.readString()
        address = `in`.readString()
        party_label = `in`.readString()
        cause_name = `in`.readString()
        stage_name = `in`.readString()
        book_label = `in`.readString()
        matter = `in`.readString()
        remark = `in`.readString()
        tip = `in`.readString()

    }

    /**
     * 将类中的内容写成JSON串，按照key/value的方式进行封装
     */
    override fun encode(): ByteArray? {
        // Null fields are dropped because Android's JSONObject.put removes a key when given a null
        // value. Both fallback-parsed fields are written only under their canonical keys,
        // phone_location and address.
        val jsonObj = JSONObject()
        try {
            jsonObj.put("content", this.content)
            jsonObj.put("title", this.title)
            jsonObj.put("clue_id", this.clue_id)
            jsonObj.put("submit_time", this.submit_time)
            jsonObj.put("fy_lawyer_id", this.fy_lawyer_id)
            jsonObj.put("lawyer_id", this.lawyer_id)
            jsonObj.put("lawyer_name", this.lawyer_name)
            jsonObj.put("position", this.position)
            jsonObj.put("practice_year", this.practice_year)
            jsonObj.put("office_name", this.office_name)
            jsonObj.put("education", this.education)
            jsonObj.put("mobile", this.mobile)
            jsonObj.put("phone_location", this.phone_location)
            jsonObj.put("user_id", this.user_id)
            jsonObj.put("address", this.address)
            jsonObj.put("party_label", this.party_label)
            jsonObj.put("cause_name", this.cause_name)
            jsonObj.put("stage_name", this.stage_name)
            jsonObj.put("book_label", this.book_label)
            jsonObj.put("matter", this.matter)
            jsonObj.put("remark", this.remark)
            jsonObj.put("tip", this.tip)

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
     * This order is the contract with the Parcel constructor, so a new field must be added at the
     * same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeString(title)
        dest.writeString(clue_id)
        dest.writeString(submit_time)
        dest.writeString(fy_lawyer_id)
        dest.writeString(lawyer_id)
        dest.writeString(lawyer_name)
        dest.writeString(position)
        dest.writeString(practice_year)
        dest.writeString(office_name)
        dest.writeString(education)
        dest.writeString(mobile)
        dest.writeString(phone_location)
        dest.writeString(user_id)
        dest.writeString(address)
        dest.writeString(party_label)
        dest.writeString(cause_name)
        dest.writeString(stage_name)
        dest.writeString(book_label)
        dest.writeString(matter)
        dest.writeString(remark)
        dest.writeString(tip)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where the Parcelable framework
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SchedulingInformationMessage> = object : Parcelable.Creator<SchedulingInformationMessage> {

            override fun createFromParcel(source: Parcel): SchedulingInformationMessage {
                return SchedulingInformationMessage(source)
            }

            override fun newArray(size: Int): Array<SchedulingInformationMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

}
