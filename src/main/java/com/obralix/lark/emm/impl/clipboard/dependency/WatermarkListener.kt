/*
 * Lets a dialog be watermarked; the default does nothing, and attach forwards to applyWatermark.
 */
package com.obralix.lark.emm.impl.clipboard.dependency

import android.app.Dialog

interface WatermarkListener {
    fun applyWatermark(dialog: Dialog) {
    }

    fun attach(dialog: Dialog) = applyWatermark(dialog)
}
