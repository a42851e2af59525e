/*
 * A URL-type PinVO that keeps its link private and, unless given another title, shows the link
 * itself as its title.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.viewdata.url

import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinInfo
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinType
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinVO

/** A pinned link. */
class CommonURLPinVO(id: Long, private val url: String, title: String = url, isFixed: Boolean = false) :
    PinVO(id, PinInfo(PinType.URL, isFixed), title) {

    fun url(): String = url

    /**
     * Copies stay CommonURLPinVO with the same url, title, fixed flag and line limit, so url()
     * still works on a copy.
     */
    override fun copyVO(): PinVO = CommonURLPinVO(id, url, title, pinInfo.isFixed).also { it.setMaxLines(maxLines) }
}
