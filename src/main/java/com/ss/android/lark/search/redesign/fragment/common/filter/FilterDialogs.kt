/*
 * Builds the message filter bar's dialogs: a one-choice list drawn by SearchFilterDialog, and a
 * time dialog built on the activity. Each builder only stores its settings until show. Each call
 * to show makes and opens a fresh dialog and returns it.
 */
package com.ss.android.lark.search.redesign.fragment.common.filter

import android.app.Activity
import android.content.Context
import android.util.Pair
import android.view.View
import com.ss.android.lark.search.redesign.filter.SearchFilterDialog
import com.ss.android.lark.search.redesign.filter.typeselect.TypeSelectItem
import com.ss.android.lark.widget.timepicker.TimeSelectDialog
import java.util.Date

/** Builds the dialogs that the message filter bar opens. */
object FilterDialogs {
    fun interface OnItemSelectListener {
        /**
         * This is a fun interface, so Kotlin callers may pass a lambda.
         */
        fun onItemSelect(item: TypeSelectItem)
    }

    /** A dialog that picks one option, with an "all" option that clears the filter. */
    class SelectDialogBuilder {
        private var title: String? = null
        private var filtered = false
        private var showAllOption = true
        private var allOptionText: String? = null
        private var allOptionClickListener: View.OnClickListener? = null
        /**
         * The same option objects are drawn and handed back on click, so their selected flags
         * decide which rows are ticked.
         */
        private var items: List<TypeSelectItem> = emptyList()
        private var itemSelectListener: OnItemSelectListener? = null

        fun setTitle(title: String?) = apply { this.title = title }
        fun setFiltered(filtered: Boolean) = apply { this.filtered = filtered }
        fun setShowAllOption(show: Boolean) = apply { showAllOption = show }
        fun setAllOptionText(text: String?) = apply { allOptionText = text }
        fun setOnAllOptionClickListener(listener: View.OnClickListener?) = apply { allOptionClickListener = listener }
        fun setItems(items: List<TypeSelectItem>) = apply { this.items = items }
        fun setOnItemSelectListener(listener: OnItemSelectListener?) = apply { itemSelectListener = listener }

        fun show(context: Context): SearchFilterDialog {
            // The "all" option is ticked while the filter picks nothing.
            val allText = if (showAllOption) (if (filtered) "" else "\u2713 ") + (allOptionText ?: "") else null
            val dialog = SearchFilterDialog(context, title, allText, allOptionClickListener, items) {
                itemSelectListener?.onItemSelect(it)
            }
            dialog.show()
            return dialog
        }
    }

    /** A dialog that picks a time range. */
    class TimeDialogBuilder {
        private var listener: TimeSelectDialog.OnTimeSelectListener? = null
        /**
         * Stays null until setTimeRange is called, and is then handed to the dialog as it is.
         */
        private var range: Pair<Date, Date>? = null

        fun setOnTimeSelectListener(listener: TimeSelectDialog.OnTimeSelectListener) = apply { this.listener = listener }
        fun setTimeRange(range: Pair<Date, Date>) = apply { this.range = range }

        fun show(context: Context, activity: Activity): TimeSelectDialog {
            // Only activity is used here; context is not read.
            val dialog = TimeSelectDialog(activity)
            dialog.setOnTimeSelectListener(listener)
            dialog.setTimeRange(range)
            dialog.show()
            return dialog
        }
    }
}
