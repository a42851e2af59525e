/*
 * Drives a LoadingViewFactory page on its own, in a bare FrameLayout. A TIMEOUT state for one
 * request token shows the empty state with its retry text. Its button hands that same token back
 * to the delegate and switches to the loading layout. Recycling detaches the page, and the factory
 * then gives out the same instance again.
 */
package com.bytedance.ee.bear.bitable.card

import android.view.View
import android.widget.FrameLayout
import com.bytedance.ee.bear.bitable.card.view.loading.LoadingRetryDelegate
import com.bytedance.ee.bear.bitable.card.view.loading.LoadingViewFactory
import com.bytedance.ee.bear.bitable.card.viewmodel.fetch.async.AsyncFetchResult
import com.bytedance.ee.bear.widgets.universedesign.SpaceEmptyState
import com.ss.android.lark.jxlh.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The record card's loading page: a timed-out load offers a retry of the same request. */
@RunWith(RobolectricTestRunner::class)
class LoadingPageJobTest {
    @Test
    fun timeoutShowsTheRetryWhichAsksForTheSameRequestAgain() {
        // Collects every token the retry sends, so the test can tell the number of retries as well
        // as their values.
        val retried = mutableListOf<Int>()
        val factory = LoadingViewFactory(object : LoadingRetryDelegate {
            override fun onRetry(curReqToken: Int) {
                retried.add(curReqToken)
            }
        })
        val container = FrameLayout(RuntimeEnvironment.getApplication())
        val page = factory.obtainPageView(container)
        // The page is attached by hand, so the recycle below has a parent to detach it from.
        container.addView(page.getRootView())
        val root = page.getRootView()
        val empty = root.findViewById<SpaceEmptyState>(R.id.emptyView)

        // The token 7 is only a value to follow: the retry must hand back exactly the token passed
        // with the state.
        page.updateState(7, AsyncFetchResult.EResultState.TIMEOUT)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals("Loading timed out. Tap Retry to reload.", empty.getDesc().toString())

        empty.getPrimaryButton().performClick()
        assertEquals(listOf(7), retried)
        assertEquals(View.GONE, empty.visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.loadingLayout).visibility)

        // a recycled page leaves its container and is handed out again
        factory.recyclePageView(page)
        assertEquals(0, container.childCount)
        // assertSame shows the recycled instance is reused, not rebuilt.
        assertSame(page, factory.obtainPageView(container))
    }
}
