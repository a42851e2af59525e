package com.ss.android.lark.todo.impl.features.detail.history

import com.bytedance.lark.pb.todo.v1.TodoAssignee

/**
 * 提取 assignee name 的工具函数
 */
internal object AssigneeNameMapper : (TodoAssignee) -> CharSequence {
    /**
     * An assignee with no user yields an empty name rather than null.
     */
    override fun invoke(assignee: TodoAssignee): CharSequence {
        return assignee.user.user?.name ?: ""
    }
}
