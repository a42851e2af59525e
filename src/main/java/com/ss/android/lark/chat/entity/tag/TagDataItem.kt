package com.ss.android.lark.chat.entity.tag

import java.io.Serializable

/** One tag: its text, kind, relation and priority (lower shows first). */
class TagDataItem(
    val text: String?,
    val tagType: TagTypeEnum,
    val relationType: TagRelationTypeEnum,
    val priority: Int?
) : Serializable
