/*
 * Gives the capsules two dialog builders. Builder collects settings and hands them to
 * SearchFilterDialog, and TimeBuilder wraps the message bar's time-dialog builder. Builder's
 * settings only take effect in show, which builds and opens a new dialog on each call.
 */
package com.ss.android.lark.search.redesign.fragment.common.filter

import android.app.Activity
import android.content.Context
import android.util.Pair
import android.view.View
import com.ss.android.lark.search.redesign.filter.SearchFilterDialog
import com.ss.android.lark.search.redesign.filter.typeselect.TypeSelectData
import com.ss.android.lark.widget.timepicker.TimeSelectDialog
import java.util.Date

/** Builds the dialogs that the search capsules open. */
object FilterDialog {
    interface OptionSelectListener {
        /**
         * Receives the option the user clicked, as the same object that was passed to setSections.
         */
        fun onSelected(data: TypeSelectData)
    }

    /** A dialog that picks options, with a reset option that clears the filter. */
    class Builder {
        private var title: String? = null
        private var selected = false
        private var showReset = true
        private var resetText: String? = null
        private var resetClickListener: View.OnClickListener? = null
        private var sections: List<TypeSelectData> = emptyList()
        private var optionSelectListener: OptionSelectListener? = null

        fun setTitle(title: String?) = apply { this.title = title }
        fun setSelected(selected: Boolean) = apply { this.selected = selected }
        fun setShowReset(show: Boolean) = apply { showReset = show }
        fun setResetText(text: String?) = apply { resetText = text }
        fun setOnResetClickListener(listener: View.OnClickListener?) = apply { resetClickListener = listener }
        fun setSections(sections: List<TypeSelectData>) = apply { this.sections = sections }
        fun setOptionSelectListener(listener: OptionSelectListener?) = apply { optionSelectListener = listener }

        fun show(context: Context): SearchFilterDialog {
            // Reset only shows while the filter picks something.
            val reset = if (showReset && selected) resetText ?: "" else null
            // With no listener set, clicking an option does nothing.
            val dialog = SearchFilterDialog(context, title, reset, resetClickListener, sections) {
                optionSelectListener?.onSelected(it)
            }
            dialog.show()
            return dialog
        }
    }

    /** A dialog that picks a time range. */
    class TimeBuilder {
        /**
         * Every setting goes straight to this builder, which opens the dialog in show.
         */
        private val builder = FilterDialogs.TimeDialogBuilder()

        fun setListener(listener: TimeSelectDialog.OnTimeSelectListener) = apply { builder.setOnTimeSelectListener(listener) }
        fun setSelectedRange(range: Pair<Date, Date>) = apply { builder.setTimeRange(range) }
        /**
         * context is passed on, but the dialog is built on activity.
         */
        fun show(context: Context, activity: Activity): TimeSelectDialog = builder.show(context, activity)
    }
}
