package com.bytedance.ee.bear.list.recent

import com.bytedance.ee.bear.list.DocumentListInfo
import com.bytedance.ee.bear.list.ListConfig
import com.bytedance.ee.bear.list.dto.Document
import org.json.JSONObject

/**
 * Reads a recent list: data.documents, each with its permission object, plus data.extra for the
 * list's own extra facts; data.aegis_token tells whether the documents come with access tokens.
 */
open class RecentDocumentParser : ListConfig {
    override fun parse(json: String): DocumentListInfo {
        val data = JSONObject(json).optJSONObject("data") ?: JSONObject()
        parseExtra(data.optJSONObject("extra"))
        val items = data.optJSONArray("documents")
        val hasAegisToken = data.has("aegis_token")
        val documents = ArrayList<Document>()
        for (i in 0 until (items?.length() ?: 0)) {
            val item = items!!.getJSONObject(i)
            documents.add(parseDocument(item, item.optJSONObject("permission"), hasAegisToken))
        }
        return DocumentListInfo().apply {
            documentList = documents
            total = data.optInt("total", documents.size)
        }
    }

    open fun parseDocument(source: JSONObject?, permission: JSONObject?, hasAegisToken: Boolean): Document {
        val item = source ?: JSONObject()
        return Document().apply {
            token = item.optString("token")
            objToken = item.optString("obj_token", item.optString("token"))
            type = item.optInt("type")
            objType = item.optInt("type")
            setTitle(item.optString("name"))
            ownerId = item.optString("owner_id")
            ownerName = item.optString("owner_name")
            setPermission(permission?.optInt("perm") ?: 0)
        }
    }

    open fun parseExtra(extra: JSONObject?) {}
}
