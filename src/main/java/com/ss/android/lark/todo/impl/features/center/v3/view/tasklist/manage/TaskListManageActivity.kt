/*
 * Shows the user's task lists in a RecyclerView built in code. onCreate wires the list and
 * adapter, then asks the task-container service for all lists with an empty query. The callback
 * maps the response to display items, then replaces the state and refreshes the adapter on the UI
 * thread. The adapter reads state.items directly, so every change to the items must be followed by
 * a notify call.
 */
package com.ss.android.lark.todo.impl.features.center.v3.view.tasklist.manage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.lark.pb.todo.v1.TaskContainerFilter.StatusFilter.TaskContainerArchiveCategory
import com.bytedance.lark.pb.todo.v1.TaskContainerFilter.TabFilter.TaskContainerTabCategory
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.base.fragment.BaseFragmentActivity
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.pb.todo.SearchTaskListsResponse
import com.ss.android.lark.todo.impl.features.chatlist.mvvm.TaskContainerListActivity
import com.ss.android.lark.todo.impl.rustadapter.service.TaskContainerService
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The task-list management page: the user's task lists, as the server's task-list search finds
 * them, each on its card; a tap on a card opens its list.
 */
class TaskListManageActivity : BaseFragmentActivity(), TaskListManageView {
    /**
     * Replaced as a whole and never mutated; the adapter and getTaskListManageState read whichever
     * copy is current.
     */
    private var state = TaskListManageState()

    val listView: RecyclerView by lazy { RecyclerView(this) }

    private val adapter = object : RecyclerView.Adapter<TaskListManageViewHolder>() {
        // Every holder gets the unknown archive category and the tab from getCurSelectTabCategory,
        // which here is always the unknown tab.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TaskListManageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.todo_task_list_manage_item, parent, false),
            TaskContainerArchiveCategory.TASK_CONTAINER_ARCHIVE_UNKNOWN, getCurSelectTabCategory())

        override fun onBindViewHolder(holder: TaskListManageViewHolder, position: Int) = holder.bind(state.items[position])

        override fun getItemCount() = state.items.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = adapter
        setContentView(listView)
        loadTaskListManage(true)
    }

    override fun loadTaskListManage(isFirstPage: Boolean) {
        // Loading turns on before the request; the success path builds a state with false and the
        // error path copies false back.
        state = state.copy(isLoading = true)
        TaskContainerService.searchTaskListsRequest("", object : IGetDataCallback<SearchTaskListsResponse> {
            override fun onSuccess(data: SearchTaskListsResponse?) {
                // A null response or missing meta data gives an empty list. Entries without a
                // container are dropped before indices are given, so with three entries and the
                // middle one empty, two items result: the first and the last.
                val containers = data?.mmeta_data.orEmpty().mapNotNull { it.container }
                val items = containers.mapIndexed { i, container ->
                    TaskListDisplayItem(container.guid ?: "", container.name ?: "", false, null, CopyOnWriteArrayList(),
                        isFirstItem = i == 0, isLastItem = i == containers.size - 1)
                }
                runOnUiThread {
                    // A first page replaces the items, and a later page appends, so 2 shown plus 3
                    // loaded gives 5. The first and last flags are set within each response only.
                    state = TaskListManageState(if (isFirstPage) items else state.items + items, false)
                    adapter.notifyDataSetChanged()
                }
            }

            override fun onError(err: ErrorResult) {
                // On error the shown items stay as they are and only the loading flag clears, so
                // the adapter needs no notify.
                runOnUiThread { state = state.copy(isLoading = false) }
            }
        })
    }

    override fun getCurSelectTabCategory(): TaskContainerTabCategory = TaskContainerTabCategory.TASK_CONTAINER_TAB_UNKNOWN

    override fun getTaskListManageState(): TaskListManageState = state

    override fun goTaskListActivity(taskListGuid: String) {
        // The guid goes under the extra that TaskContainerListActivity reads to load its list.
        startActivity(Intent(this, TaskContainerListActivity::class.java).putExtra(TaskContainerListActivity.KEY_TASK_CONTAINER_GUID, taskListGuid))
    }
}
