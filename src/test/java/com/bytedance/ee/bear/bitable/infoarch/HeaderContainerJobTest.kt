/*
 * Fills a BitableHeaderContainer from a HeaderContainerModel parsed from JSON and checks the main
 * title, the subtitle and the left icon. The last child of the title wrapper is the tag image.
 * Turning the external tag off is expected to clear its drawable, and turning the template tag on
 * is expected to give it one. Both setters therefore act on the same image view.
 */
package com.bytedance.ee.bear.bitable.infoarch

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.ee.bear.bitable.infoarch.header.BitableHeaderContainer
import com.bytedance.ee.bear.bitable.infoarch.header.HeaderContainerModel
import com.bytedance.ee.bear.bitable.infoarch.header.TextViewTagLayout
import com.google.gson.Gson
import com.ss.android.lark.jxlh.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bitable header as the page's header data fills it, with its title tags. */
@RunWith(RobolectricTestRunner::class)
class HeaderContainerJobTest {
    @Test
    fun headerShowsThePagesTitlesTheBaseIconAndTheTagsTurnedOn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val header = BitableHeaderContainer(activity)
        activity.setContentView(header)
        header.setData(Gson().fromJson("""{"mainTitle":"Sales pipeline","subTitle":"Deals"}""", HeaderContainerModel::class.java))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Sales pipeline", header.findViewById<TextView>(R.id.main_title).text.toString())
        assertEquals("Deals", header.findViewById<TextView>(R.id.sub_title).text.toString())
        assertNotNull(header.findViewById<ImageView>(R.id.left_icon).drawable)

        val tags = header.findViewById<TextViewTagLayout>(R.id.main_title_wrapper)
        // The tag image sits after the title text, as the wrapper's last child.
        val tagView = tags.getChildAt(tags.childCount - 1) as ImageView
        header.setTitleExternalTagEnabled(false)
        assertNull(tagView.drawable)
        header.setTitleTemplateTagEnabled(true)
        // A positive intrinsic width shows that a real image was set, not an empty drawable.
        assertTrue(tagView.drawable.intrinsicWidth > 0)
    }
}
