/*
 * Exercises the gallery strip's GalleryLinearLayout and GalleryRecyclerView outside any page. The
 * swipe test feeds down/up pairs straight to onInterceptTouchEvent and uses a Strip fake that
 * records which fold callback fired. A pad-qualified test checks the drawing order. The two
 * recycler tests lay out ten 100-px tiles in a 300-px window, enable sync to a plain View and
 * scroll. They then dispatch a draw pass and read the streams RtcEngine holds for that View.
 */
package com.ss.android.vc.meeting.module.gallery

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.meeting.bytertc.RtcEngine
import com.ss.android.vc.meeting.module.multi.presenter.MeetingGridModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** No caller in the first commit (the gallery strip's page is not in it): the layout run directly. */
@RunWith(RobolectricTestRunner::class)
class GalleryLayoutTest {
    /**
     * expanded is a var so a test can flip the strip's state between swipes. swipes records "up"
     * and "down" in the order the callbacks ran.
     */
    private class Strip(var expanded: Boolean) : GalleryViewControl {
        val swipes = mutableListOf<String>()
        override fun isExpanded() = expanded
        override fun onSwipeUp() { swipes += "up" }
        override fun onSwipeDown() { swipes += "down" }
    }

    /**
     * Sends ACTION_DOWN at (100, fromY), then ACTION_UP 50 ms later at (toX, toY), and returns
     * whether the UP was intercepted. With the default toX, the move is purely vertical (dx = 0).
     */
    private fun GalleryLinearLayout.swipe(fromY: Float, toY: Float, toX: Float = 100f): Boolean {
        val t = SystemClock.uptimeMillis()
        onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, fromY, 0))
        return onInterceptTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, toY, 0))
    }

    @Test
    fun verticalSwipesFoldAndUnfoldTheStripOnlyFromTheMatchingState() {
        val layout = GalleryLinearLayout(RuntimeEnvironment.getApplication())
        val strip = Strip(expanded = true)
        layout.setGalleryViewControl(strip)
        // 300 to 200 is a 100-px upward move with dx 0 while expanded, so it is intercepted and
        // onSwipeUp runs.
        assertTrue(layout.swipe(300f, 200f))
        assertFalse(layout.swipe(300f, 200f, toX = 300f)) // more sideways than up: not a swipe
        assertFalse(layout.swipe(200f, 300f)) // down while expanded: left to the children
        strip.expanded = false
        // A downward swipe on the collapsed strip is intercepted and runs onSwipeDown.
        assertTrue(layout.swipe(200f, 300f))
        // Only two callbacks were recorded, so neither rejected swipe called the strip.
        assertEquals(listOf("up", "down"), strip.swipes)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun onPadsTheFirstChildIsDrawnLast() {
        val app = RuntimeEnvironment.getApplication()
        // Under sw600dp, drawing index i maps to child 2 - i. Child 0 is therefore drawn last, on
        // top of the others.
        val layout = GalleryLinearLayout(app).apply { repeat(3) { addView(View(app)) } }
        assertEquals(listOf(2, 1, 0), (0 until 3).map { layout.getChildDrawingOrder(it) })
    }

    @Test
    fun scrollingSyncsTheStreamsOfTheTilesOnScreenToTheUnifiedView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = GalleryRecyclerView(activity)
        // Horizontal layout: each tile is 100 px wide and the 300-px window shows three at a time.
        list.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 10
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(GalleryItemView(activity).apply { layoutParams = ViewGroup.LayoutParams(100, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                (holder.itemView as GalleryItemView).bindGridModel(MeetingGridModel(Participant().apply { rtcJoinId = "u$position" }, false))
        }
        activity.setContentView(list, ViewGroup.LayoutParams(300, 100))
        shadowOf(Looper.getMainLooper()).idle() // laid out
        // A plain View whose unified stream list RtcEngine keeps; getUnifiedStreams reads that
        // list back.
        val unified = View(activity)
        list.enableSync(unified)
        // After scrollBy(250), the visible range is x 250 to 550. That range touches tile 2 (200
        // to 300) through tile 5 (500 to 600), hence u2 to u5.
        list.scrollBy(250, 0)
        list.viewTreeObserver.dispatchOnDraw() // the frame's draw pass (Robolectric has no surface to draw on)
        assertEquals(listOf("u2", "u3", "u4", "u5"), RtcEngine.getInstance().getUnifiedStreams(unified))
        // Scrolling back by 250 returns to offset 0, where tiles 0 to 2 fill x 0 to 300.
        list.scrollBy(-250, 0)
        list.viewTreeObserver.dispatchOnDraw() // the frame's draw pass (Robolectric has no surface to draw on)
        assertEquals(listOf("u0", "u1", "u2"), RtcEngine.getInstance().getUnifiedStreams(unified))
    }

    @Test
    fun aStripShownAgainStillSyncsItsStreamsOnScroll() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = GalleryRecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 10
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(GalleryItemView(activity).apply { layoutParams = ViewGroup.LayoutParams(100, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                (holder.itemView as GalleryItemView).bindGridModel(MeetingGridModel(Participant().apply { rtcJoinId = "u$position" }, false))
        }
        activity.setContentView(list, ViewGroup.LayoutParams(300, 100))
        shadowOf(Looper.getMainLooper()).idle() // laid out
        val unified = View(activity)
        // Sync is enabled before the strip leaves the window. The check below shows it survives
        // detach and reattach.
        list.enableSync(unified)
        // The strip leaves the window and comes back (the page hides and shows it).
        activity.setContentView(View(activity))
        activity.setContentView(list, ViewGroup.LayoutParams(300, 100))
        shadowOf(Looper.getMainLooper()).idle()
        // As in the test above, a 250-px scroll gives tiles 2 to 5.
        list.scrollBy(250, 0)
        list.viewTreeObserver.dispatchOnDraw() // the frame's draw pass (Robolectric has no surface to draw on)
        assertEquals(listOf("u2", "u3", "u4", "u5"), RtcEngine.getInstance().getUnifiedStreams(unified))
    }
}
