/*
 * Pages through a task list's events over the SDK and keeps them in the events view model's state;
 * this class keeps only the next page token. setListEventsViewModel has to be called first,
 * because otherwise loadTaskListEvent does nothing. Each load sets isLoading, and its callback
 * writes the next state: a first page replaces the events and later pages append to them.
 */
package com.ss.android.lark.todo.impl.features.tasklist.events

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.todo.v1.ListTaskListEventsRequest
import com.bytedance.lark.pb.todo.v1.ListTaskListEventsResponse
import com.bytedance.lark.pb.todo.v1.PageParam
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.todo.impl.features.chatlist.mvvm.TaskContainerListActivity
import com.ss.android.lark.utils.LarkContext

/**
 * Loads the activity history of the task list that the page is opened with (extra
 * [KEY_TASK_LIST_GUID]) page by page, and hands each page to the events view model. Once the first
 * page has come, the loading fragment is removed.
 */
class TaskListEventModelManager(intent: Intent, private val fragmentCallback: EventsFragmentCallback) : ViewModel(), TaskListEventsController {
    val taskListGuid: String = intent.getStringExtra(KEY_TASK_LIST_GUID) ?: ""

    private var eventsViewModel: TaskListEventsViewModel? = null
    private var pageToken: String? = null

    fun setListEventsViewModel(viewModel: TaskListEventsViewModel) {
        eventsViewModel = viewModel
    }

    /** Asks the loading fragment to start the first load. */
    fun requestFirstPage() {
        fragmentCallback.loadFirstPage()
    }

    override fun getTaskListEventsState(): TaskListEventsState = eventsViewModel?.state?.value ?: TaskListEventsState()

    override fun loadTaskListEvent(isFirstPage: Boolean) {
        val viewModel = eventsViewModel ?: return
        val state = getTaskListEventsState()
        // A load is skipped while another is in flight, and later pages are skipped once the
        // server has reported no more; an idle first-page load always goes ahead.
        if (state.isLoading || (!isFirstPage && !state.hasMore)) {
            return
        }
        // Marking the load before the request is sent stops a second call from sending a duplicate
        // request.
        viewModel.update(state.copy(isLoading = true))
        val page = PageParam.Builder().setPageCount(PAGE_COUNT).setPageToken(if (isFirstPage) null else pageToken).build()
        val builder = ListTaskListEventsRequest.Builder().container_guid(taskListGuid).page_param(page)
        SdkSender.asynSendRequestNonWrap(Command.LIST_TASK_LIST_EVENTS, builder, object : IGetDataCallback<ListTaskListEventsResponse> {
            override fun onSuccess(data: ListTaskListEventsResponse?) {
                // The token is saved so that the next page continues after this one; a missing
                // page result clears it.
                pageToken = data?.page_result?.last_token
                val loaded = data?.events ?: emptyList()
                // The state is read again here because it may have changed while the request was
                // running.
                val old = getTaskListEventsState()
                val events = if (isFirstPage) loaded else old.events + loaded
                // For example, 20 shown events plus 20 loaded give 40. An absent has_more counts
                // as false and stops further pages, and any earlier error is cleared.
                viewModel.update(TaskListEventsState(events, data?.page_result?.has_more == true, false, null))
                if (isFirstPage) {
                    fragmentCallback.removeFragmentDelayed()
                }
            }

            override fun onError(err: ErrorResult) {
                // The events already shown are kept and isLoading is reset, so the same page can
                // be tried again.
                viewModel.update(getTaskListEventsState().copy(isLoading = false, errorMessage = err.debugMsg))
            }
        }) { ListTaskListEventsResponse.ADAPTER.decode(it) }
    }

    override fun goTaskListActivity(taskListGuid: String) {
        val context = LarkContext.getApplication()
        context.startActivity(
            Intent(context, TaskContainerListActivity::class.java)
                .putExtra(TaskContainerListActivity.KEY_TASK_CONTAINER_GUID, taskListGuid)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    companion object {
        const val KEY_TASK_LIST_GUID = "task_list_guid"
        private const val PAGE_COUNT = 20
    }
}
