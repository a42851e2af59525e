package com.bytedance.lark.webview.container.impl.plugin

import android.content.Context
import com.norriren.component.universe_design.toast.UDToast

/** Tells the user, with a toast, why the selection menu's AI can't open now. */
object PairSplitter {
    fun showToast(context: Context?, textRes: Int) {
        context ?: return
        UDToast.show(context, textRes)
    }
}
