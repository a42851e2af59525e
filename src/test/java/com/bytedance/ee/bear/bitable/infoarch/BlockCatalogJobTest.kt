/*
 * Binds a BlockCatalogModel parsed from JSON to a BitableBlockCatalogContainer in a Robolectric
 * activity, and records every Action the container sends to its handler. Typing into the search
 * field is expected to send exactly one SearchAction and to filter the adapter's list. The Chinese
 * item name is matched by its pinyin, so "dingdan" keeps only t1. A query that matches nothing is
 * expected to show the empty view.
 */
package com.bytedance.ee.bear.bitable.infoarch

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ee.bear.bitable.infoarch.block.BitableBlockCatalogContainer
import com.bytedance.ee.bear.bitable.infoarch.block.BlockCatalogModel
import com.bytedance.ee.bear.bitable.uikit.Action
import com.bytedance.ee.bear.bitable.uikit.ActionHandler
import com.bytedance.ee.bear.bitable.uikit.catalog.CatalogItemModel
import com.bytedance.ee.bear.bitable.uikit.search.SearchAction
import com.google.gson.Gson
import com.ss.android.lark.jxlh.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bitable drawer's block catalog as the page's catalog data fills it, searched by name or pinyin. */
@RunWith(RobolectricTestRunner::class)
class BlockCatalogJobTest {
    @Test
    fun catalogListsTheBlocksAndASearchByPinyinKeepsTheMatchingOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val catalog = BitableBlockCatalogContainer(activity)
        activity.setContentView(catalog)
        val actions = ArrayList<Action>()
        catalog.bindModel(Gson().fromJson("""{"searchBar":{"id":"s1","hint":"Search"},"canSort":true,
            "items":[{"id":"t1","leftText":"订单","isSelected":true},{"id":"t2","leftText":"Customers"},{"id":"t3","leftText":"Orders"}]}""",
            BlockCatalogModel::class.java), object : ActionHandler {
            override fun onAction(action: Action) {
                actions += action
            }
        })
        // Lets the list that bindModel posted to the main thread fill before its count is read.
        shadowOf(Looper.getMainLooper()).idle()
        val list = catalog.findViewById<RecyclerView>(R.id.blockCatalogRv)
        assertEquals(3, list.adapter!!.itemCount)

        val field = catalog.findViewById<EditText>(R.id.left_edit_text)
        // The field is given focus before typing, so the text set next arrives in a focused field
        // as a user's typing would.
        field.isFocusableInTouchMode = true
        field.requestFocus()
        field.setText("dingdan")
        shadowOf(Looper.getMainLooper()).idle()

        // single() also fails if binding or focusing sent any action, or if the text change sent
        // more than one.
        assertEquals("dingdan", (actions.single() as SearchAction).text)
        val shown = (list.adapter as com.bytedance.ee.bear.bitable.uikit.catalog.CatalogItemAdapter).data
        assertEquals(listOf("t1"), shown.map { (it as CatalogItemModel).id })

        // There is no idle after this text, so the empty view is expected to show as soon as the
        // filter leaves nothing.
        field.setText("zzz")
        assertEquals(View.VISIBLE, catalog.findViewById<View>(R.id.search_empty_view).visibility)
    }
}
