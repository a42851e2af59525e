package com.ss.android.lark.todo.impl.features.tasklist.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The state of the task list's activity history that the page shows. The model manager loads it;
 * the view model starts the first load.
 */
class TaskListEventsViewModel(private val manager: TaskListEventModelManager) : ViewModel() {
    private val mutableState = MutableLiveData(TaskListEventsState())

    val state: LiveData<TaskListEventsState> = mutableState

    fun initViewModel() {
        manager.requestFirstPage()
    }

    fun loadMore() {
        manager.loadTaskListEvent(false)
    }

    fun openTaskList() {
        manager.goTaskListActivity(manager.taskListGuid)
    }

    /** Takes a new state, from any thread. */
    fun update(state: TaskListEventsState) {
        mutableState.postValue(state)
    }
}
