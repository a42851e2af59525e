package com.ss.android.lark.chat.chatwindow.chat.v2.component.tab.v1.space

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

/** What a doc tab of a chat stores in its payload string, as JSON. */
class DocTabPayload(
    @SerializedName("id") var id: String?,
    @SerializedName("url") var url: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("doc_type") var docType: String?,
    @SerializedName("icon") var icon: String? = "",
    @SerializedName("update_time") var updateTime: Long = 0L
) {
    companion object {
        private val gson = Gson()

        @JvmStatic
        fun serialize(payload: DocTabPayload): String = gson.toJson(payload)

        /** Null for a missing or malformed payload. */
        @JvmStatic
        fun parse(payload: String?): DocTabPayload? {
            if (payload.isNullOrEmpty()) return null
            return try {
                gson.fromJson(payload, DocTabPayload::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
        }
    }
}
