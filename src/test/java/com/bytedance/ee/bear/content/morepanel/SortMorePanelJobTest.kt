/*
 * Builds the sort panel from SidebarMorePanels.createSortMorePanel, hosts it in a
 * CommonMorePanelFragment and checks what reaches the activity-scoped CommonMorePanelViewModel.
 * open() creates the host and the fragment, and rows() forces a layout so view holders exist. Each
 * click is followed by idling the main looper before the view model's LiveData is read.
 */
package com.bytedance.ee.bear.content.morepanel

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ee.bear.content.common.morepanel.CommonMorePanelFragment
import com.bytedance.ee.bear.content.common.morepanel.CommonMorePanelViewModel
import com.bytedance.ee.bear.lark.sidebar.SidebarMorePanels
import com.bytedance.ee.bear.list.cache.FolderSortStrategy
import com.bytedance.ee.bear.list.recent.RecentSort
import com.bytedance.ee.bear.list.sort.FilterType
import com.ss.android.lark.jxlh.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The list-settings panel of the sidebar: its rows, a chosen row and a reset, through the activity's view model. */
@RunWith(RobolectricTestRunner::class)
class SortMorePanelJobTest {
    /**
     * The panel data goes in as a parcelable under "panel_data". commitNow makes the fragment's
     * view exist at once, so requireView() succeeds.
     */
    private fun open(strategy: FolderSortStrategy, enabled: Boolean): Pair<FragmentActivity, View> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val data = SidebarMorePanels.createSortMorePanel(activity, strategy, enabled)
        val fragment = CommonMorePanelFragment().apply { arguments = Bundle().apply { putParcelable("panel_data", data) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment.requireView()
    }

    /**
     * The RecyclerView binds view holders only after a layout pass. The 1000x1000 box gives it
     * room to bind all rows, so findViewHolderForAdapterPosition does not return null.
     */
    private fun rows(view: View): RecyclerView = view.findViewById<RecyclerView>(R.id.rv_content_panel).apply {
        measure(0, 0)
        layout(0, 0, 1000, 1000)
    }

    @Test
    fun aChosenRowAndAResetReachTheActivitysViewModel() {
        // The BITABLE filter and MODIFIED sort lead to the row texts "Last modified" and "Base"
        // asserted below, and a non-ALL filter makes the reset visible.
        val strategy = FolderSortStrategy("recent", FilterType.BITABLE.type, "", "", RecentSort.MODIFIED.rank, false)
        val (activity, view) = open(strategy, true)
        // This is the same activity-scoped instance the fragment posts to, so its LiveData shows
        // what the panel sent.
        val model = ViewModelProvider(activity).get(CommonMorePanelViewModel::class.java)

        val list = rows(view)
        // By the assertions below, row 0 holds the sort and row 1 holds the filter.
        assertEquals(3, list.adapter!!.itemCount)
        val sortRow = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Last modified", sortRow.findViewById<TextView>(R.id.tv_panel_item_value).text.toString())
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The selection is read only after the main looper has run what the click posted.
        ShadowLooper.idleMainLooper()
        assertEquals("FILTER", model.selectData.value!!.title)
        assertEquals("Base", model.selectData.value!!.key)

        // a filter other than ALL shows the reset
        val reset = view.findViewById<TextView>(R.id.tv_reset)
        assertEquals(View.VISIBLE, reset.visibility)
        reset.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(model.triggerResetData.value!!)
    }

    @Test
    fun theDefaultSortHidesResetAndDisabledRowsCantBeChosen() {
        // The ALL filter keeps the reset hidden, and enabled=false makes the rows unselectable.
        val strategy = FolderSortStrategy("recent", FilterType.ALL.type, "", "", RecentSort.OPENED.rank, false)
        val (activity, view) = open(strategy, false)
        val model = ViewModelProvider(activity).get(CommonMorePanelViewModel::class.java)
        assertEquals(View.GONE, view.findViewById<TextView>(R.id.tv_reset).visibility)
        rows(view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        // A null value means the click on a disabled row posted no selection.
        assertNull(model.selectData.value)
    }
}
