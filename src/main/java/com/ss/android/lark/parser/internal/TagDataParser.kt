/*
 * Converts protobuf tag data into the chat tag entity, mapping each item in order and translating
 * its request and response tag types by numeric value; null input yields null.
 */
package com.ss.android.lark.parser.internal

import com.bytedance.lark.pb.basic.v1.TagData
import com.ss.android.lark.chat.entity.tag.TagDataItem
import com.ss.android.lark.chat.entity.tag.TagRelationTypeEnum
import com.ss.android.lark.chat.entity.tag.TagTypeEnum

/**
 * [com.bytedance.lark.pb.basic.v1.TagData]相关转换
 */
object TagDataParser {
    @JvmStatic
    fun toTagData(data: TagData?): com.ss.android.lark.chat.entity.tag.TagData? {
        if (data == null) return null
        return com.ss.android.lark.chat.entity.tag.TagData(data.tag_data_items.map { toTagDataItem(it) })
    }

    @JvmStatic
    private fun toTagDataItem(item: TagData.TagDataItem): TagDataItem {
        // The request tag type fills TagTypeEnum, and the response tag type fills
        // TagRelationTypeEnum.
        return TagDataItem(item.text_val, TagTypeEnum.fromValue(item.req_tag_type.value),
            TagRelationTypeEnum.fromValue(item.resp_tag_type.value), item.priority)
    }
}
