package com.obralix.lark.emm.impl.clipboard

import android.content.ClipData
import com.obralix.lark.emm.impl.clipboard.guard.LazyClipboardGuard

/** Whether the app keeps a clip to itself: by writes (0 system, 1 inner, 2 none) and reads. */
object ClipboardAccess {
    object ClipDataPolicy {
        @JvmStatic
        fun checkWritePermission(): Int = LazyClipboardGuard.getPasteCount()

        @JvmStatic
        fun checkReadPermission(clipData: ClipData?): Int = LazyClipboardGuard.countClipItems(clipData)
    }
}
