/*
 * Maps a document's Doc.Type to the pin icon type drawn for it.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.add.search.entity.viewdata

import com.bytedance.lark.pb.basic.v1.Doc
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.icon.PinIcon

/** How a document found for pinning is shown. */
object SpacePinPreviewViewData {
    /** The pin icon of a document type. */
    @JvmStatic
    fun iconTypeOf(type: Doc.Type): PinIcon.ChatPinIconType = when (type) {
        // Each listed type maps to the icon type of the same name, and any other type gets
        // UNKNOWN. PinIcon.isValid still accepts UNKNOWN, because only CUSTOM icons need something
        // to draw.
        Doc.Type.DOC -> PinIcon.ChatPinIconType.DOC
        Doc.Type.SHEET -> PinIcon.ChatPinIconType.SHEET
        Doc.Type.BITABLE -> PinIcon.ChatPinIconType.BITABLE
        Doc.Type.MINDNOTE -> PinIcon.ChatPinIconType.MINDNOTE
        Doc.Type.FILE -> PinIcon.ChatPinIconType.FILE
        Doc.Type.SLIDE -> PinIcon.ChatPinIconType.SLIDE
        Doc.Type.DOCX -> PinIcon.ChatPinIconType.DOCX
        Doc.Type.WIKI -> PinIcon.ChatPinIconType.WIKI
        else -> PinIcon.ChatPinIconType.UNKNOWN
    }
}
