/*
 * Builds a plain Android dialog in code: ActionDialogBuilder gathers an ActionDialogParams, made
 * by its own builder, and a list of ActionItem rows, and build hands both to the private
 * constructor. The init block lays out a vertical column of a header, an optional divider and one
 * text row per item, then sets it as the content view, so the layout is fixed once the dialog is
 * built. Each row calls its item's onClick with the tapped view, then dismisses the dialog.
 */
package com.ss.android.lark.mail.impl.view.dialog.action

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.utils.UIHelper

/**
 * A sheet of actions about one thing: a header with its icon, title and subtitle, then one row an
 * action; a tap on a row runs it and closes the sheet.
 */
class ActionDialog private constructor(context: Context, params: ActionDialogParams, items: List<ActionItem>) : Dialog(context) {

    /** One row of the sheet. */
    abstract class ActionItem(val title: String) {
        /**
         * Called with the tapped row's TextView, while the sheet is still open.
         */
        abstract fun onClick(view: View)
    }

    class ActionDialogParams private constructor(
        val icon: Int,
        val title: String?,
        val subtitle: String?,
        val hasDivider: Boolean
    ) {
        class ActionDialogParamsBuilder {
            private var icon = 0
            private var title: String? = null
            private var subtitle: String? = null
            private var hasDivider = false

            fun icon(icon: Int) = apply { this.icon = icon }
            fun title(title: String?) = apply { this.title = title }
            fun subtitle(subtitle: String?) = apply { this.subtitle = subtitle }
            fun hasDivider(hasDivider: Boolean) = apply { this.hasDivider = hasDivider }
            fun build() = ActionDialogParams(icon, title, subtitle, hasDivider)
        }
    }

    class ActionDialogBuilder(private val context: Context) {
        /**
         * Defaults to no icon, no title or subtitle and no divider, so a sheet built without
         * params shows an empty header above its rows.
         */
        private var params = ActionDialogParams.ActionDialogParamsBuilder().build()
        private var items: List<ActionItem> = emptyList()

        fun params(params: ActionDialogParams) = apply { this.params = params }
        fun items(items: List<ActionItem>) = apply { this.items = items }
        fun build() = ActionDialog(context, params, items)
    }

    init {
        val padding = UIHelper.dp2px(16f)
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val header = LinearLayout(context).apply { setPadding(padding, padding, padding, padding) }
        // An icon of 0 means none, and the title and subtitle column then comes first in the
        // header.
        if (params.icon != 0) {
            header.addView(ImageView(context).apply { setImageResource(params.icon) })
        }
        val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(padding, 0, 0, 0) }
        texts.addView(TextView(context).apply { text = params.title })
        texts.addView(TextView(context).apply { text = params.subtitle })
        header.addView(texts)
        root.addView(header)
        if (params.hasDivider) {
            // A line one pixel high, across the full width in a fixed colour, between the header
            // and the rows.
            root.addView(View(context).apply { setBackgroundColor(0xFFDEE0E3.toInt()) }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1))
        }
        items.forEach { item ->
            root.addView(TextView(context).apply {
                text = item.title
                setPadding(padding, padding, padding, padding)
                // The item runs before dismiss, so it sees the dialog still open; if onClick
                // throws, dismiss is not reached.
                setOnClickListener {
                    item.onClick(it)
                    dismiss()
                }
            })
        }
        setContentView(root)
    }
}
