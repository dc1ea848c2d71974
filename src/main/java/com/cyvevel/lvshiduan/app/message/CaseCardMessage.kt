/*
 * Carries a case card message tagged LS:CaseCardMsg that describes a case by four strings:
 * case_id, user_name, category_name and avatar. Unlike the other message types here, its field
 * constructor accepts nulls, and it has no obtain helper. encode writes the non-null fields as
 * UTF-8 JSON, and the ByteArray constructor reads them back by the same keys. The Parcel
 * constructor and writeToParcel carry all four through a Parcel in one fixed order for CREATOR.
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
@MessageTag(value = "LS:CaseCardMsg", flag = MessageTag.ISCOUNTED)
class CaseCardMessage : MessageContent {

    var case_id: String? = null
    var user_name: String? = null
    var category_name: String? = null
    var avatar: String? = null

    /**
     * Accepts nulls; a null argument is later left out of the encoded JSON and written as a null
     * string into a Parcel.
     */
    constructor(case_id: String?, user_name: String?, category_name: String?, avatar: String?) {
        this.case_id = case_id
        this.user_name = user_name
        this.category_name = category_name
        this.avatar = avatar
    }

    constructor(data: ByteArray) {
        var jsonStr: String? = null
        try {
            jsonStr = String(data, charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        try {
            // Each key is copied only if present, so a payload with just case_id and avatar leaves
            // user_name and category_name null; bad JSON is caught and leaves all four null.
            val jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("case_id")) {
                case_id = jsonObj.optString("case_id")
            }
            if (jsonObj.has("user_name")) {
                user_name = jsonObj.optString("user_name")
            }
            if (jsonObj.has("category_name")) {
                category_name = jsonObj.optString("category_name")
            }
            if (jsonObj.has("avatar")) {
                avatar = jsonObj.optString("avatar")
            }
        } catch (e: JSONException) {
        }
    }

    constructor(`in`: Parcel) {
        case_id = `in`.readString()
        user_name = `in`.readString()
        category_name = `in`.readString()
        avatar = `in`.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun encode(): ByteArray? {
        // Exceptions from put are ignored, and null fields drop out because put with a null value
        // removes the key.
        val json = JSONObject()
        try {
            json.put("case_id", case_id)
            json.put("user_name", user_name)
            json.put("category_name", category_name)
            json.put("avatar", avatar)
        } catch (ignored: Exception) {
        }
        var data: ByteArray? = null
        try {
            data = json.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return data
    }

    /**
     * The order case_id, user_name, category_name, avatar must match the reads in the Parcel
     * constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(case_id)
        dest.writeString(user_name)
        dest.writeString(category_name)
        dest.writeString(avatar)
    }

    companion object {
        @JvmField
        val CREATOR: CaseCardMessageCreator = CaseCardMessage.CaseCardMessageCreator()
    }

    class CaseCardMessageCreator : Parcelable.Creator<CaseCardMessage> {
        override fun createFromParcel(source: Parcel): CaseCardMessage {
            return CaseCardMessage(source)
        }

        override fun newArray(size: Int): Array<CaseCardMessage?> {
            return arrayOfNulls(size)
        }

    }

}
