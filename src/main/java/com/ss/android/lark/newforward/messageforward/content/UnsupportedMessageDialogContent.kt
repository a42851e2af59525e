/*
 * Renders the forward-confirm dialog body for a message that cannot be previewed. It inflates one
 * text layout into the given parent, gives the parent a rounded background and sets a fixed
 * localized notice. The message, content config and callback are ignored, so every such message
 * shows the same text. The companion helper times each inflation and reports it to InflateTracer.
 */
package com.ss.android.lark.newforward.messageforward.content

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.forwardv3.configuration.BasicDialogContentConfig
import com.ss.android.lark.forwardv3.configuration.listener.OnCustomForwardConfirmDialogContentView
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.newforward.messageforward.ClickListener
import com.ss.android.lark.ui.utils.UiColorUtils

class UnsupportedMessageDialogContent : ClickListener.DialogContentRenderer {

    // 无法预览的消息类型：内容区域只展示提示文案
    override fun fillContentView(
        activity: Activity,
        message: Message?,
        contentParent: ConstraintLayout,
        content: BasicDialogContentConfig,
        callback: OnCustomForwardConfirmDialogContentView.ContentViewCallback?
    ) {
        // With a non-null root, LayoutInflater attaches the inflated layout to contentParent,
        // which is why the text view can be looked up on the parent right after.
        inflateAndTrack(
            activity.layoutInflater,
            R.layout.view_dialog_content_text,
            contentParent
        )

        val contentText: TextView =
            contentParent.findViewById(R.id.forward_dialog_content_text)
        contentParent.setBackgroundResource(R.drawable.common_conner5_color10_solid_bg)
        val patchedContentText =
            UiColorUtils.getString(R.string.Lark_IM_UnableToPreviewMessageTypeForwarding_Text)
        contentText.text = patchedContentText
    }

    companion object {
        @JvmStatic
        fun inflateAndTrack(
            layoutInflater: LayoutInflater,
            layoutId: Int,
            root: ViewGroup
        ): View {

            val beginTime = System.currentTimeMillis()
            // Because root is non-null, inflate attaches the layout and returns root itself, so
            // realView is the parent rather than the layout's own top view.
            val realView = layoutInflater.inflate(layoutId, root)
            InflateTracer.track(beginTime, layoutId, realView, layoutInflater)
            return realView
        }
    }
}
