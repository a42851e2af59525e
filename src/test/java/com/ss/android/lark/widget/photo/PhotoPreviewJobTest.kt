/*
 * Opens the photo pager activity under Robolectric with the init data's bundle as intent extras,
 * then inspects the live view tree. One test checks three things: the adapter size, the starting
 * page, and the photo reported by the activity's pager controller. The other test checks that
 * empty init data finishes the activity during setup. The ViewPager2 is found by a depth-first
 * search under the activity's pager wrapper.
 */
package com.ss.android.lark.widget.photo

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ss.android.lark.widget.photo.preview.PhotoPagerActivity
import com.ss.android.lark.widget.photo.preview.PhotoPagerInitData
import com.ss.android.lark.widget.photopicker.entity.PhotoItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The photo preview page, opened from the manifest with the photos of a message. */
@RunWith(RobolectricTestRunner::class)
class PhotoPreviewJobTest {
    /**
     * setup() runs create, start, resume and the first layout, so a finish decided in onCreate is
     * already visible when this returns.
     */
    private fun open(data: PhotoPagerInitData) =
        Robolectric.buildActivity(PhotoPagerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PhotoPagerActivity::class.java).putExtras(data.toBundle()))
            .setup().get()

    private fun pagerOf(activity: PhotoPagerActivity): ViewPager2 {
        // Depth-first search with children taken in index order; returns the first ViewPager2
        // reached, or null for a leaf that is not one.
        fun find(view: android.view.View): ViewPager2? = when (view) {
            is ViewPager2 -> view
            is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // The !! makes a page without a pager fail with a NullPointerException rather than an
        // assertion message.
        return find(activity.pagerWrapper)!!
    }

    @Test
    fun thePagerShowsEveryPhotoStartingAtTheOneAskedFor() {
        val photos = listOf(PhotoItem("https://example.com/a.png"), PhotoItem("https://example.com/b.png"), PhotoItem("https://example.com/c.png"))
        val activity = open(PhotoPagerInitData(photos, currentItem = 1))
        // Runs tasks posted to the main looper, so page changes and adapter updates land before
        // the asserts.
        ShadowLooper.idleMainLooper()

        val pager = pagerOf(activity)
        // ViewPager2 holds its RecyclerView as child 0, and that adapter's count must equal the
        // three photos passed in.
        assertEquals(3, (pager.getChildAt(0) as RecyclerView).adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        // currentItem = 1 selects the second entry of the list, so its load model is the b.png
        // address.
        assertEquals("https://example.com/b.png", activity.pagerController!!.getCurrentPhoto()!!.loadModel)
    }

    @Test
    fun withoutPhotosThePageCloses() {
        val activity = open(PhotoPagerInitData(emptyList()))
        // No looper idle is needed here: setup already ran onCreate, where the empty list is
        // expected to finish the page.
        assertTrue(activity.isFinishing)
    }
}
