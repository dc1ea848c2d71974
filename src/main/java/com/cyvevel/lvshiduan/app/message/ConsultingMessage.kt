/*
 * Represents a consultation message holding a category and a description, registered with the
 * io.rong.imlib layer and marked with DestructionTag. encode and the ByteArray constructor convert
 * it to and from a UTF-8 JSON object. writeToParcel and the Parcel constructor convert it to and
 * from a Parcel, always as category then description.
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

@MessageTag(value = "LS:ConsultingMsg", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
@DestructionTag
class ConsultingMessage : MessageContent {
    var category: String? = null;
    var description: String? = null;

    constructor(category: String, description:String){
        this.category = category;
        this.description = description;
    }

    constructor(p: Parcel) {
        category = p.readString()
        description = p.readString()
    }

    constructor(data: ByteArray) {
        val jsonStr = try {
            String(data, Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        }
        // If the text is not a JSON object, the exception is swallowed and both fields stay null.
        // A missing key likewise leaves its own field null.
        try {
            val jsonObject = JSONObject(jsonStr)
            if (jsonObject.has("category")) {
                category = jsonObject.optString("category")
            }
            if (jsonObject.has("description")) {
                description = jsonObject.optString("description")
            }
        } catch (e: JSONException) {

        }

    }

    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            // put drops a null value, so a null field is left out of the JSON and decodes back as
            // null.
            jsonObj.put("category", category)
            jsonObj.put("description", description)
        } catch (e: Exception) {

        }

        try {
            return jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Returns a new message built from its arguments; the receiver's fields are not used.
     */
    fun obtain(category: String, description: String): ConsultingMessage {
        return ConsultingMessage(category, description)
    }

    override fun describeContents(): Int {

        return 0
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(category)
        dest.writeString(description)

    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ConsultingMessage> =
                object : Parcelable.Creator<ConsultingMessage>{
                    override fun createFromParcel(source: Parcel): ConsultingMessage {
                        return ConsultingMessage(source)
                    }

                    override fun newArray(size: Int): Array<ConsultingMessage?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
