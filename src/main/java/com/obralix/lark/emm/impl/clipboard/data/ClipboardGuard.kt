package com.obralix.lark.emm.impl.clipboard.data

import android.content.ClipData
import com.obralix.lark.emm.impl.clipboard.helper.getFirstText

/** Converts clips for the vendor clipboard service. */
object ClipboardGuard {
    object ClipDataConverter {
        @JvmStatic
        fun toText(clipData: ClipData?): CharSequence = getFirstText(clipData)
    }
}
