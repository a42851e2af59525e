package com.bytedance.ee.bear.wikiv2.create

import com.bytedance.ee.bear.content.creation.SelectCreationMenuConfig
import com.ss.android.lark.docs.icon.util.DocIconType

/** The wiki's creation menu. */
object WikiCreationConfigs {
    /** A wiki space makes documents, sheets, mind notes and bases. */
    @JvmStatic
    fun createMenuConfig(): SelectCreationMenuConfig = SelectCreationMenuConfig(
        listOf(DocIconType.DOCX.toCode(), DocIconType.SHEET.toCode(), DocIconType.MINDNOTE.toCode(), DocIconType.BITABLE.toCode())
    )
}
