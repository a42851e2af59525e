/*
 * Holds the metadata that identifies a document icon: document and wiki type and token, icon type
 * and key, version, local write time and title. Value equality and hashing cover all ten
 * properties, including the mutable localWriteTime and title. toString lists every field for
 * logging.
 */
package com.ss.android.lark.docs.icon.entity

/**
 * 描述Icon的元数据
 *
 * 注: 使用默认的setter 与 getter
 */
class DocsMetaInfo(
    val type: Int,
    val token: String?,
    val fileType: String?,
    val wikiType: Int?,
    val wikiToken: String?,
    val iconType: Int?,
    val iconKey: String?,
    val version: Int?,
    var localWriteTime: Long?,
    var title: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocsMetaInfo) return false

        // A single differing field, for example version 2 against 3, makes two instances unequal.
        if (type != other.type) return false
        if (token != other.token) return false
        if (fileType != other.fileType) return false
        if (wikiType != other.wikiType) return false
        if (wikiToken != other.wikiToken) return false
        if (iconType != other.iconType) return false
        if (iconKey != other.iconKey) return false
        if (version != other.version) return false
        if (localWriteTime != other.localWriteTime) return false
        if (title != other.title) return false

        return true
    }

    /**
     * localWriteTime and title are var and feed the hash, so changing either while the object is a
     * HashMap key or HashSet member leaves it in the wrong bucket.
     */
    override fun hashCode(): Int {
        // Seeds with type, then each of the nine other fields multiplies by 31 and adds its hash,
        // with Int overflow wrapping silently.
        var result = type
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (fileType?.hashCode() ?: 0)
        result = 31 * result + (wikiType?.hashCode() ?: 0)
        result = 31 * result + (wikiToken?.hashCode() ?: 0)
        result = 31 * result + (iconType?.hashCode() ?: 0)
        result = 31 * result + (iconKey?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        // For a null localWriteTime or title, Kotlin's nullable hashCode() yields 0, the same
        // amount the ?: 0 fields above add.
        result = 31 * result + (localWriteTime.hashCode() ?: 0)
        result = 31 * result + (title.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DocsMetaInfo(type=$type, token=$token, fileType=$fileType, wikiType=$wikiType, wikiToken=$wikiToken, iconType=$iconType, iconKey=$iconKey, version=$version, localWriteTime=$localWriteTime, title=$title)"
    }

}
