package com.bytedance.ee.bear.search.picker.filter.common

import com.bytedance.lark.pb.basic.v1.Doc

/** The filter panel's document type ids (the types' values) as document types; unknown ids are dropped. */
object DocTypeConverter {
    @JvmStatic
    fun convert(typeIds: List<Int>): List<Doc.Type> = typeIds.mapNotNull { Doc.Type.fromValue(it) }
}
