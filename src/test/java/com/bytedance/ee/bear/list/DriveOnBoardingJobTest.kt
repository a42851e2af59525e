/*
 * Checks the home drive onboarding guide from start to finish under Robolectric. The manager from
 * the Koin-bound onboarding service first reports the mission as not done. A HomeDriveOnBoarding
 * started on a bare anchor view then shows a dialog, and clicking the dialog's skip button closes
 * it and marks the mission done. The manager holds the mission state across pages, so after the
 * skip a fresh HomeDriveOnBoarding returns null. The test therefore needs to start from a state
 * where the mission is not yet done.
 */
package com.bytedance.ee.bear.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.ee.bear.list.onboarding.HomeDriveOnBoarding
import com.bytedance.ee.bear.onboarding.export.OnBoardingService
import com.ss.android.lark.search.awaitSdkInit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The home page's drive guide, through the onboarding service the start binds: shown once, until skipped. */
@RunWith(RobolectricTestRunner::class)
class DriveOnBoardingJobTest {
    /**
     * Fetches the Robolectric application before waiting on SDK initialisation, so the application
     * exists before awaitSdkInit is waited on.
     */
    init {
        RuntimeEnvironment.getApplication()
        awaitSdkInit()
    }

    /**
     * Collects the text of every TextView under a view, depth first in child order, and ignores
     * other leaf views, so the result follows the layout order that the assertion below compares.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theDriveGuideShowsOnceAndSkippingItMarksItDone() {
        val manager = KoinJavaComponent.get(OnBoardingService::class.java).onBoardingManager()
        assertFalse(manager.isMissionDone("mobile_space_newbie_home_drive"))
        // setup() takes the activity through create, start and resume, so the guide's dialog has a
        // live window to attach to.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val anchor = View(activity)
        val home = HomeDriveOnBoarding(activity)
        // A non-null result means the guide started; the main looper is then idled so any work the
        // start posted to the main thread has run before the dialog is read.
        assertNotNull(home.startOnBoarding(anchor))
        ShadowLooper.idleMainLooper()

        // getLatestDialog returns the last dialog Robolectric saw, and the identity check ties it
        // to the dialog the guide object holds.
        val guide = ShadowDialog.getLatestDialog()
        assertTrue(guide.isShowing)
        assertTrue(home.dialog === guide)
        val root = guide.window!!.decorView
        // Empty TextViews are filtered out so only the visible wording is compared, in layout
        // order: message, skip button, action button.
        assertEquals(listOf("Your drive files are now in one place.", "Got it", "View now"),
            texts(root).filter { it.isNotEmpty() })
        // a page starts its guide once
        assertNull(home.startOnBoarding(anchor))

        // single() fails if the text matches no view or several views, so the click is certain to
        // hit exactly one Got it button.
        val skip = ArrayList<View>().also { root.findViewsWithText(it, "Got it", View.FIND_VIEWS_WITH_TEXT) }.single()
        skip.performClick()
        assertFalse(guide.isShowing)
        assertTrue(manager.isMissionDone("mobile_space_newbie_home_drive"))
        // another page doesn't show it again
        assertNull(HomeDriveOnBoarding(activity).startOnBoarding(anchor))
    }
}
