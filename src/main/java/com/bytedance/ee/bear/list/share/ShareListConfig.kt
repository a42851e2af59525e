package com.bytedance.ee.bear.list.share

import com.bytedance.ee.bear.list.DocumentListInfo
import com.bytedance.ee.bear.list.ListConfig
import com.bytedance.ee.bear.list.dto.Document
import com.ss.android.lark.docs.icon.util.DocIconType
import org.json.JSONObject

/**
 * Reads a shared-folder list (data.documents, data.has_hidden, data.all_visited); the documents
 * are folders unless an item names its type; hidden names whether they come from the hidden list.
 */
class ShareListConfig @JvmOverloads constructor(private val hidden: Boolean = false) : ListConfig {
    override fun parse(json: String): DocumentListInfo {
        val data = JSONObject(json).optJSONObject("data") ?: JSONObject()
        val items = data.optJSONArray("documents")
        val documents = (0 until (items?.length() ?: 0)).mapTo(ArrayList()) { i ->
            val item = items!!.getJSONObject(i)
            Document().apply {
                token = item.optString("token")
                objToken = item.optString("obj_token", item.optString("token"))
                type = item.optInt("type", DocIconType.FOLDER.value)
                objType = type
                setTitle(item.optString("name"))
                ownerId = item.optString("owner_id")
                ownerName = item.optString("owner_name")
                isShared = true
            }
        }
        return DocumentListInfo().apply {
            documentList = documents
            total = data.optInt("total", documents.size)
            isHas_hidden = data.optBoolean("has_hidden", hidden)
            isAll_visited = data.optBoolean("all_visited", true)
        }
    }
}
