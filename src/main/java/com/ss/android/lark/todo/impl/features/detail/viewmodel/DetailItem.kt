package com.ss.android.lark.todo.impl.features.detail.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.todo.v1.MGetTodosRequest
import com.bytedance.lark.pb.todo.v1.MGetTodosResponse
import com.bytedance.lark.pb.todo.v1.Todo
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.todo.impl.features.detail.viewmodel.data.TodoData

/**
 * The detail page's main view model: the task whose guid the page is opened with (under
 * [KEY_TODO_GUID]), loaded from the server.
 */
class DetailItem(intent: Intent) : ViewModel() {
    val guid: String = intent.getStringExtra(KEY_TODO_GUID) ?: ""

    val todoDataLiveData = MutableLiveData<TodoData>()

    val stateLiveData = MutableLiveData(DetailState())

    fun load() {
        val builder = MGetTodosRequest.Builder().guids(listOf(guid))
        SdkSender.asynSendRequestNonWrap(Command.MGET_TODOS, builder, object : IGetDataCallback<MGetTodosResponse> {
            override fun onSuccess(data: MGetTodosResponse?) {
                // The response maps guids to tasks, and an absent entry becomes an error state.
                val todo = data?.todos?.get(guid)
                if (todo == null) {
                    stateLiveData.postValue(DetailState(errorMessage = "no task $guid"))
                    return
                }
                val todoData = toTodoData(todo)
                todoDataLiveData.postValue(todoData)
                stateLiveData.postValue(DetailState(todo = todoData))
            }

            override fun onError(err: ErrorResult) {
                stateLiveData.postValue(DetailState(errorMessage = err.debugMsg))
            }
        }) { MGetTodosResponse.ADAPTER.decode(it) }
    }

    /**
     * Nulls become empty strings, a due_time of 0 or less becomes no due time, and assignees
     * without a name are dropped.
     */
    private fun toTodoData(todo: Todo): TodoData = TodoData(
        guid = todo.guid ?: guid,
        summary = todo.summary ?: "",
        description = todo.description ?: "",
        dueTime = todo.due_time?.takeIf { it > 0 },
        isAllDay = todo.is_all_day == true,
        assigneeNames = todo.assignees.mapNotNull { it.user?.user?.name }
    )

    companion object {
        const val KEY_TODO_GUID = "todo_guid"
    }
}
