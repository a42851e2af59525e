/*
 * Builds the forward confirm dialog in code. It stacks the target names, a content area and an
 * optional note field in a vertical layout. The caller's ForwardConfirmListener fills the content
 * area and gets the button actions. bindView is one way to fill that area.
 */
package com.ss.android.lark.forwardv3.utils

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.forwardv3.configuration.BasicDialogContentConfig
import com.ss.android.lark.forwardv3.confirm.dialog.ForwardConfirmListener
import com.ss.android.lark.forwardv3.plugins.PluginManager
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo
import com.ss.android.lark.widget.richtext.RichTextCreator

/** Builds the forward confirm dialog and shows the forwarded content in it. */
object ForwardContentBinder {
    /** Shows the forwarded content in the layout: its image, or what kind of message it is. */
    @JvmStatic
    fun bindView(context: Context, layout: ConstraintLayout, message: Message?, content: BasicDialogContentConfig) {
        // If the image flag is set but there is no image key, this falls through to the text line,
        // so the area is not left empty.
        if (content.isImage && !content.image.isNullOrEmpty()) {
            val image = ImageView(context)
            // The height is a fixed 120dp converted with the screen density, for example 360 px at
            // density 3.
            layout.addView(image, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, (120 * context.resources.displayMetrics.density).toInt()))
            // isCenter is false and both sizes are 0, so the image fits the view at the view's own
            // size; the return keeps the text line out.
            ForwardDialogImageUtils.loadImage(context, image, true, content.image, false, false, 0, 0)
            return
        }
        val text = TextView(context)
        // A null message or type gives an empty name; otherwise the type name is shown in lower
        // case.
        text.text = context.getString(R.string.chat_forward_content_message, message?.type?.name?.lowercase() ?: "")
        layout.addView(text)
    }

    /**
     * Shows the dialog: the targets, the content (the business's own view when customContent),
     * a note field when enabled, and the send and cancel buttons.
     */
    @JvmStatic
    fun showConfirmDialog(
        activity: FragmentActivity, title: String, confirmText: String, cancelText: String,
        enableAdditionNote: Boolean, enableChatPreview: Boolean, targets: List<SearchBaseInfo>,
        listener: ForwardConfirmListener, customContent: Boolean, pluginManager: PluginManager
    ) {
        val root = LinearLayout(activity)
        root.orientation = LinearLayout.VERTICAL
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        root.setPadding(padding, padding, padding, padding)
        val names = TextView(activity)
        // Targets without a title are listed by id, for example "Team, u123".
        names.text = targets.joinToString(", ") { it.title ?: it.id }
        root.addView(names)
        val content = ConstraintLayout(activity)
        content.id = View.generateViewId()
        root.addView(content)
        if (customContent) listener.setupCustomContent(content) else listener.setupBaseContent(content)
        val note = EditText(activity)
        note.setHint(R.string.chat_forward_note_hint)
        // The note field is always built, so the send action can read it; when it is not shown,
        // sendForward gets an empty note.
        if (enableAdditionNote) root.addView(note)
        AlertDialog.Builder(activity)
            .setTitle(title.ifEmpty { null })
            .setView(root)
            .setPositiveButton(confirmText) { _, _ ->
                listener.onConfirmClicked()
                // A null Editable gives an empty string, and the same text goes to sendForward
                // both as plain text and as rich text.
                val text = note.text?.toString() ?: ""
                listener.sendForward(text, RichTextCreator.fromPlainText(text))
            }
            .setNegativeButton(cancelText) { _, _ -> listener.onCancelClicked() }
            .show()
    }
}
