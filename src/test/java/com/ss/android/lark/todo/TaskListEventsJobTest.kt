/*
 * Opens the task-list history activity for list "list-1". A LIST_TASK_LIST_EVENTS handler answers
 * according to the request's page token. An empty token gets a first page of two events, with
 * has_more true and next token "t1"; any other token gets a final page of one event. The first
 * test checks the order of the requests, the three rows and the loader's removal. The second
 * checks that an activity recreated during its first load still shows its history. stop removes
 * the handler after each test.
 */
package com.ss.android.lark.todo

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.todo.v1.ListTaskListEventsRequest
import com.bytedance.lark.pb.todo.v1.ListTaskListEventsResponse
import com.bytedance.lark.pb.todo.v1.PageResult
import com.bytedance.lark.pb.todo.v1.TaskListEvent
import com.bytedance.lark.pb.todo.v1.TodoUser
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.search.awaitThat
import com.ss.android.lark.todo.impl.features.tasklist.events.TaskListEventModelManager
import com.ss.android.lark.todo.impl.features.tasklist.events.TaskListEventsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Collections

/** A task list's activity history, loaded page by page from the server. */
@RunWith(RobolectricTestRunner::class)
class TaskListEventsJobTest {
    /**
     * Removes the handler so a later test cannot receive this test's canned pages.
     */
    @After
    fun stop() = Sdk.getInstance().unregisterHandler(Command.LIST_TASK_LIST_EVENTS)

    /**
     * Every event has creation time 0, so rows differ only in operator name and content.
     */
    private fun event(who: String, what: String) =
        TaskListEvent.Builder().operator(TodoUser.Builder().name(who).build()).content(what).create_milli_time(0L).build()

    /**
     * A final page passes has_more false and a null last_token.
     */
    private fun page(hasMore: Boolean, token: String?, vararg events: TaskListEvent) = ListTaskListEventsResponse.Builder()
        .events(events.toList()).page_result(PageResult.Builder().apply { has_more = hasMore; last_token = token }.build()).build()

    @Test
    fun theFirstPageReplacesTheLoaderAndTheNextPageFollowsIt() {
        // The handler records requests from whatever thread the Sdk calls it on, so the list is
        // synchronized and is copied with toList() before comparing.
        val asked = Collections.synchronizedList(mutableListOf<String>())
        Sdk.getInstance().registerHandler(Command.LIST_TASK_LIST_EVENTS) { bytes ->
            val request = ListTaskListEventsRequest.ADAPTER.decode(bytes)
            // Records "guid:token". The first request has an empty token, so it is recorded as
            // "list-1:".
            asked.add("${request.container_guid}:${request.page_param.page_token}")
            // An empty token means the first page; any other token, here "t1", gets the last page.
            val response = if (request.page_param.page_token.isEmpty()) page(true, "t1", event("Ann", "added a task"), event("Bo", "renamed the list"))
            else page(false, null, event("Cy", "joined"))
            response.encode()
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), TaskListEventsActivity::class.java)
            .putExtra(TaskListEventModelManager.KEY_TASK_LIST_GUID, "list-1")
        val activity = Robolectric.buildActivity(TaskListEventsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.events_container)

        // The rows fill less than the screen, so the end of the list is in sight and the next page loads.
        awaitThat { list.adapter!!.itemCount == 3 }
        // Exactly two requests, in order: the first with no token, then one with the token "t1"
        // from the first page. has_more false on the second page stops further requests.
        assertEquals(listOf("list-1:", "list-1:t1"), asked.toList())
        // Runs pending main-thread work so the third row is bound and laid out before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Row 2 is Cy's event from the second page, appended after the first page's two rows.
        assertTrue((list.getChildAt(2) as TextView).text.startsWith("Cy: joined"))
        // The loader goes a moment after the first page.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        // After the delay the loader's container is hidden and its fragment removed.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fragment_container).visibility)
        assertEquals(null, activity.supportFragmentManager.findFragmentById(R.id.fragment_container))
    }

    @Test
    fun theHistoryIsMadeAnewWhileItsFirstPageLoads() {
        // A single page with has_more false, whatever the request.
        Sdk.getInstance().registerHandler(Command.LIST_TASK_LIST_EVENTS) { page(false, null, event("Ann", "added a task")).encode() }
        val intent = Intent(RuntimeEnvironment.getApplication(), TaskListEventsActivity::class.java)
            .putExtra(TaskListEventModelManager.KEY_TASK_LIST_GUID, "list-1")
        // Turned while the loader shows, the page is built again and loads its history.
        val activity = Robolectric.buildActivity(TaskListEventsActivity::class.java, intent).setup().recreate().get()
        // recreate() above rebuilt the activity; the new list must still fill with the one event.
        val list = activity.findViewById<RecyclerView>(R.id.events_container)
        awaitThat { list.adapter!!.itemCount == 1 }
    }
}
