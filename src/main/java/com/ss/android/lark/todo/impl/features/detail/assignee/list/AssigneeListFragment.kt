/*
 * Shows the latest task data's assignee names in a TextView built in code. Data can arrive before
 * or after the view exists. Because onCreateView and onDetailData both call show, whichever runs
 * last fills in the text.
 */
package com.ss.android.lark.todo.impl.features.detail.assignee.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ss.android.lark.todo.impl.features.detail.DetailChildFragment
import com.ss.android.lark.todo.impl.features.detail.viewmodel.data.TodoData

/**
 * The list of the task's assignees, one name a line.
 */
class AssigneeListFragment : Fragment(), DetailChildFragment {
    private var textView: TextView? = null
    private var data: TodoData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TextView(inflater.context).also {
            textView = it
            show()
        }
    }

    override fun onDetailData(data: TodoData?) {
        this.data = data
        show()
    }

    private fun show() {
        // Does nothing before the view exists. Null data or null names give an empty text, and two
        // names show on two lines.
        textView?.text = data?.assigneeNames?.joinToString("\n") ?: ""
    }
}
