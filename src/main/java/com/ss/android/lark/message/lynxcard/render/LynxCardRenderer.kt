package com.ss.android.lark.message.lynxcard.render

import android.content.Context
import android.view.View
import com.lynx.tasm.LynxView
import com.lynx.tasm.behavior.BehaviorRegistry

/** Draws a card message with Lynx (the card view before the universal card). */
class LynxCardRenderer {
    var lynxView: LynxView? = null
        private set

    /** A Lynx view for a card of the width (px). */
    fun createView(context: Context, width: Int): View {
        val view = LynxView(context, BehaviorRegistry())
        view.updateViewport(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        lynxView = view
        return view
    }

    /** Draws the card of the template with its data (JSON). */
    fun render(template: ByteArray, data: String?, url: String) {
        lynxView?.renderTemplateWithBaseUrl(template, data, url)
    }

    fun destroy() {
        lynxView?.destroy()
        lynxView = null
    }
}
