/*
 * Covers the task-list management page. The first test answers SEARCH_TASK_LISTS with two lists
 * and pumps the main looper while forcing layout until two cards exist. It then checks the card
 * names, the last-item flag, and that a tap opens TaskContainerListActivity once. The other two
 * tests bind TaskListManageViewHolder directly to an inflated item view. They check the owner, the
 * archived mark and section chips that overflow into a "+N" count, and that rebinding with no
 * owner leaves no owner name visible.
 */
package com.ss.android.lark.todo

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.lark.pb.todo.v1.ContainerMetaData
import com.bytedance.lark.pb.todo.v1.TaskContainer
import com.bytedance.lark.pb.todo.v1.TaskContainerFilter.StatusFilter.TaskContainerArchiveCategory
import com.bytedance.lark.pb.todo.v1.TaskContainerFilter.TabFilter.TaskContainerTabCategory
import com.bytedance.lark.pb.todo.v1.TaskContainerSection
import com.bytedance.lark.pb.todo.v1.TodoUser
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.pb.todo.SearchTaskListsResponse
import com.ss.android.lark.todo.impl.features.center.v3.view.tasklist.manage.TaskListDisplayItem
import com.ss.android.lark.todo.impl.features.center.v3.view.tasklist.manage.TaskListManageActivity
import com.ss.android.lark.todo.impl.features.center.v3.view.tasklist.manage.TaskListManageViewHolder
import com.ss.android.lark.todo.impl.features.chatlist.mvvm.TaskContainerListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList
import com.ss.android.lark.pb.improto.Command as ServerCommand

/** The task-list management page: the server's task lists on their cards (name, owner, archived mark, section chips); a tap opens the list. */
@RunWith(RobolectricTestRunner::class)
class TaskListManageCardJobTest {
    /**
     * Removes the search handler after each test so its lists cannot reach another test.
     */
    @After
    fun stop() = Sdk.getInstance().unregisterHandler(ServerCommand.SEARCH_TASK_LISTS)

    @Test
    fun thePagesCardsOpenTheirListOncePerTap() {
        // The order in the answer is the order in which the cards are expected on screen.
        Sdk.getInstance().registerHandler(ServerCommand.SEARCH_TASK_LISTS) {
            SearchTaskListsResponse(listOf(ContainerMetaData(TaskContainer("k1", "g1", "Launch plan", 0L)), ContainerMetaData(TaskContainer("k2", "g2", "Hiring", 0L)))).encode()
        }
        val page = Robolectric.buildActivity(TaskListManageActivity::class.java).setup().get()
        // The loop stops on two cards or after 10 s; a timeout shows up as a failure of the
        // assertion below.
        val end = System.currentTimeMillis() + 10_000
        while (page.listView.childCount < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // Each pass measures and lays out the list at 1080×1920 so the adapter's rows become
            // child views that can be counted.
            page.listView.measure(0, 0); page.listView.layout(0, 0, 1080, 1920)
            Thread.sleep(10)
        }
        assertEquals(listOf("Launch plan", "Hiring"), (0 until page.listView.childCount).map { page.listView.getChildAt(it).findViewById<TextView>(R.id.task_list_name).text.toString() })
        // Only the final item is expected to carry isLastItem.
        assertTrue(page.getTaskListManageState().items.last().isLastItem)

        // The second card belongs to "Hiring", whose guid is "g2".
        val card = page.listView.getChildAt(1).findViewById<View>(R.id.task_list_container_content)
        card.performClick()
        // nextStartedActivity removes the intent it returns, so a later call reports only newer
        // starts.
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(TaskContainerListActivity::class.java.name, opened.component!!.className)
        assertEquals("g2", opened.getStringExtra("task_container_guid"))
        // A second tap at once is taken for the same one.
        card.performClick()
        // null means the second tap started nothing.
        assertNull(shadowOf(page).nextStartedActivity)
    }

    @Test
    fun sectionsThatDontFitBecomeACount() {
        // A plain Activity supplies a context for inflating the item layout.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = LayoutInflater.from(activity).inflate(R.layout.todo_task_list_manage_item, null)
        // The holder is built for the archived category and an unknown tab.
        val holder = TaskListManageViewHolder(view, TaskContainerArchiveCategory.TASK_CONTAINER_ARCHIVED, TaskContainerTabCategory.TASK_CONTAINER_TAB_UNKNOWN)
        // Chips are at most 120 dp wide; two of these don't fit in half the window.
        val names = (0 until 5).map { "Section $it ".repeat(30) }
        // Five sections with guids "s0" to "s4". Each name is "Section i " repeated 30 times, 300
        // characters, far longer than a chip can show.
        val sections = CopyOnWriteArrayList(names.mapIndexed { i, name -> TaskContainerSection.Builder().setGuid("s$i").setName(name).build() })
        val owner = TodoUser.Builder().name("Ann").user_id("u1").avatar_key("a1").build()
        // With the third argument true, the archived image is expected to show; the owner is Ann.
        holder.bind(TaskListDisplayItem("g1", "Launch plan", true, owner, sections, isFirstItem = true, isLastItem = true))

        assertEquals("Ann", view.findViewById<TextView>(R.id.task_list_owner_name).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.task_list_archived_img).visibility)
        // Reads the text of each chip in the section row, in order.
        val chips = view.findViewById<LinearLayout>(R.id.task_list_sections_ll).let { ll -> (0 until ll.childCount).map { (ll.getChildAt(it) as TextView).text.toString() } }
        // The first section takes most of half the window; the four others are counted.
        assertEquals(listOf(names[0], "+4"), chips)
    }

    @Test
    fun aReusedCardOfAListWithoutOwnerShowsNoOwner() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = LayoutInflater.from(activity).inflate(R.layout.todo_task_list_manage_item, null)
        val holder = TaskListManageViewHolder(view, TaskContainerArchiveCategory.TASK_CONTAINER_ARCHIVED, TaskContainerTabCategory.TASK_CONTAINER_TAB_UNKNOWN)
        val owner = TodoUser.Builder().name("Ann").user_id("u1").avatar_key("a1").build()
        // The first bind fills the holder with owner Ann, so the second bind must clear what the
        // first one set.
        holder.bind(TaskListDisplayItem("g1", "Launch plan", false, owner, CopyOnWriteArrayList(), isFirstItem = true, isLastItem = true))
        // Same holder, now with a null owner, as when a recycled card shows a different list.
        holder.bind(TaskListDisplayItem("g2", "Hiring", false, null, CopyOnWriteArrayList(), isFirstItem = true, isLastItem = true))

        val name = view.findViewById<TextView>(R.id.task_list_owner_name)
        // Either hiding the name or emptying it passes, so the check does not depend on how the
        // holder clears it.
        assertTrue(name.visibility != View.VISIBLE || name.text.isEmpty())
    }
}
