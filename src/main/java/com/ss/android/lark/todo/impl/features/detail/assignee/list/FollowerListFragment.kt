package com.ss.android.lark.todo.impl.features.detail.assignee.list

import androidx.fragment.app.Fragment
import com.ss.android.lark.todo.impl.features.detail.DetailChildFragment
import com.ss.android.lark.todo.impl.features.detail.viewmodel.data.TodoData

/**
 * The list of the task's followers; the page knows of none yet.
 */
class FollowerListFragment : Fragment(), DetailChildFragment {
    override fun onDetailData(data: TodoData?) {
    }
}
