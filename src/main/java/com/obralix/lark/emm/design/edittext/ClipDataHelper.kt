package com.obralix.lark.emm.design.edittext

import android.content.ClipData
import com.obralix.lark.emm.impl.clipboard.helper.getFirstText

/** Reads a clip for pasting. */
object ClipDataHelper {
    /** The first text of the clip, or "". */
    @JvmStatic
    fun toText(data: ClipData?): CharSequence = getFirstText(data)

    /** Whether the clip has text to paste. */
    @JvmStatic
    fun isPasteable(data: ClipData?): Boolean = toText(data).isNotEmpty()
}
