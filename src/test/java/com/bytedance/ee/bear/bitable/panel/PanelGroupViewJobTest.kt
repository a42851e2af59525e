/*
 * Parses a BitablePanelModel from JSON, gives its items to a BitablePanelGroupView and lays the
 * view out at 1080 by 1920. It then expects one CommonItemView per item. Rows are grouped by
 * groupId, so c joins a in g1 ahead of g2's b, giving the order a, c, b. Row clicks and field
 * edits are reported to itemCallback with the item's id.
 */
package com.bytedance.ee.bear.bitable.panel

import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.bytedance.ee.bear.bitable.common.widgets.item.CommonItemView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A bitable panel's items, as the page sends them, shown in the panel group view. */
@RunWith(RobolectricTestRunner::class)
class PanelGroupViewJobTest {
    @Test
    fun itemsShowGroupedWithTheirChecksAndReportClicksAndEdits() {
        val model = Gson().fromJson("""{"title":"Sort","data":[
            {"id":"a","groupId":"g1","leftText":"Name","checkbox":{"value":true}},
            {"id":"b","groupId":"g2","leftText":"Date","enable":true,"leftStyle":4},
            {"id":"c","groupId":"g1","leftText":"","editable":true,"placeholder":"Search"}]}""", BitablePanelModel::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = BitablePanelGroupView(activity)
        activity.setContentView(view, FrameLayout.LayoutParams(1080, 1920))
        val events = ArrayList<String>()
        view.itemCallback = object : ItemCallback {
            override fun onItemClick(id: String) { events += "click $id" }
            override fun onItemTextChanged(id: String, s: CharSequence) { events += "edit $id $s" }
        }
        view.setItems(model.data)
        // Plain ints used as measure specs carry mode UNSPECIFIED with these sizes, so the rows
        // are measured at their own height.
        view.measure(1080, 1920)
        view.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()

        val rows = (0 until view.childCount).map { view.getChildAt(it) as CommonItemView }
        assertEquals(3, rows.size)
        val texts = rows.map { it.findEditText().text.toString() }
        // The empty text belongs to item c, placed second because it shares g1 with a.
        assertEquals(listOf("Name", "", "Date"), texts)
        assertTrue(rows[0].findCheck().isChecked)
        assertFalse(rows[2].isEnabled)
        assertEquals("Search", rows[1].findEditText().hint)

        // Clicking the first row reports a. Setting text in the second row's field reports c with
        // that text, in this order.
        rows[0].performClick()
        rows[1].findEditText().setText("da")
        assertEquals(listOf("click a", "edit c da"), events)
    }

    /**
     * single() fails if the row holds no EditText or more than one. findCheck works the same way
     * for CheckBox.
     */
    private fun CommonItemView.findEditText(): EditText = findAll(EditText::class.java).single()

    private fun CommonItemView.findCheck(): CheckBox = findAll(CheckBox::class.java).single()

    /**
     * A depth-first search over the view tree. A view that matches is returned without looking
     * inside it, and non-group views that do not match add nothing.
     */
    private fun <T> android.view.View.findAll(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findAll(type) }
        else -> emptyList()
    }
}
