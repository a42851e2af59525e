package com.ss.android.lark.todo.impl.features.detail.sections

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import com.norriren.framework.section.ViewSection
import com.norriren.framework.section.ViewSectionContext
import com.norriren.framework.section.utils.setVisible
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

/**
 * Shows the task's due date, with its time unless the task is all-day; a task without a due time
 * hides it.
 */
class TimeSection(view: View, sectionContext: ViewSectionContext<DetailState>) : ViewSection<DetailState>(view, sectionContext) {
    override fun onStateChanged(state: DetailState) {
        val todo = state.todo
        val dueTime = todo?.dueTime
        view.setVisible(dueTime != null)
        if (todo == null || dueTime == null) {
            return
        }
        var flags = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY
        if (!todo.isAllDay) {
            flags = flags or DateUtils.FORMAT_SHOW_TIME
        }
        (view as? TextView)?.text = DateUtils.formatDateTime(view.context, dueTime, flags)
    }
}
