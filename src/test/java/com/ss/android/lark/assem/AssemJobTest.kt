/*
 * Runs the Assem helpers on Robolectric activities. CounterPage is at once the page, the holder of
 * an AssemStore and a CounterService whose stateFlow holds a Counter, so a test registers the page
 * as its own service and subscribes to one property. Other tests drive FloatViewUpdater against a
 * view added to the window manager, forward a ValueAnimator's updates through
 * SplashAnimatorUpdateListener, and count the window manager's views around ScreenSizeManager. The
 * main looper is idled after each change, since subscription values and animation frames are
 * delivered on it.
 */
package com.ss.android.lark.assem

import android.animation.ValueAnimator
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.ss.android.ad.splash.core.ui.SplashAnimatorUpdateListener
import com.ss.android.lark.assem.arch.core.AssemHolder
import com.ss.android.lark.assem.arch.core.AssemStore
import com.ss.android.lark.assem.arch.service.AssemState
import com.ss.android.lark.assem.arch.service.ObservableService
import com.ss.android.lark.assem.arch.service.selectSubscribeService
import com.ss.android.lark.floating.screen.FloatViewUpdater
import com.ss.android.lark.floating.screen.ScreenSizeManager
import com.ss.android.lark.floating.widget.appfloat.AppFloatHolder
import com.ss.android.lark.floating.widget.appfloat.AppFloatRegistry
import com.ss.android.lark.floating.widget.appfloat.LayoutParamsHolder
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.Shadows.shadowOf

/** The Assem arch helpers, the float updater and the splash animator listener, on a page. */
@RunWith(RobolectricTestRunner::class)
class AssemJobTest {
    /**
     * Has two properties, so a subscription to count alone can be tested against a change of label
     * alone.
     */
    data class Counter(val count: Int, val label: String) : AssemState

    interface CounterService : ObservableService<Counter>

    /**
     * Open so that PlainCounterPage can subclass it; its store lives as long as the page.
     */
    open class CounterPage : FragmentActivity(), CounterService, AssemHolder {
        val store = AssemStore()
        override val stateFlow = MutableStateFlow(Counter(0, "zero"))
        override fun store(): AssemStore = store
    }

    @Test
    fun subscribersSeeEachNewValueAndServicesLeaveWithTheirPage() {
        val controller = Robolectric.buildActivity(CounterPage::class.java).setup()
        val page = controller.get()
        // The page serves CounterService through its own stateFlow.
        page.store.registerService(CounterService::class.java, page)
        val seen = mutableListOf<Int>()
        // Selects count only; the current value 0 is delivered once the looper runs.
        page.selectSubscribeService(CounterService::class, Counter::count) { seen.add(it) }
        shadowOf(Looper.getMainLooper()).idle()

        // Only label changes and count stays 0, so nothing is added; the following change to 1 is
        // delivered.
        page.stateFlow.value = Counter(0, "still zero")
        shadowOf(Looper.getMainLooper()).idle()
        page.stateFlow.value = Counter(1, "one")
        shadowOf(Looper.getMainLooper()).idle()
        // a change of another property is not a change of the selected one
        assertEquals(listOf(0, 1), seen)

        assertSame(page, page.store.getService(CounterService::class.java))
        // Destroying the activity removes the service from its store.
        controller.destroy()
        assertNull(page.store.getService(CounterService::class.java))
    }

    /**
     * Adds nothing, so the next test checks that a subclass page loses its services on destroy
     * too.
     */
    class PlainCounterPage : CounterPage()

    @Test
    fun servicesOfAPageThatInheritsThemLeaveWithIt() {
        val controller = Robolectric.buildActivity(PlainCounterPage::class.java).setup()
        val page = controller.get()
        page.store.registerService(CounterService::class.java, page)

        controller.destroy()
        assertNull(page.store.getService(CounterService::class.java))
    }

    @Test
    fun floatIsMadeUnfocusableAndAnimatorUpdatesAreForwarded() {
        val app = RuntimeEnvironment.getApplication()
        val windowManager = app.getSystemService(WindowManager::class.java)
        val view = View(app)
        val params = WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        windowManager.addView(view, params)
        // The holder ties the view, its window manager and its params to the key that
        // updateAppFloat looks up.
        AppFloatRegistry.register("com.example.float", AppFloatHolder(view, windowManager, LayoutParamsHolder(params)))

        // Afterwards the flags are exactly NOT_FOCUSABLE and NOT_TOUCH_MODAL, since the assertion
        // compares the whole field rather than single bits.
        FloatViewUpdater.updateAppFloat("com.example.float")
        assertEquals(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            (view.layoutParams as WindowManager.LayoutParams).flags)

        val values = mutableListOf<Float>()
        // The listener wraps the lambda and passes it each animator update.
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(SplashAnimatorUpdateListener { values.add(it.animatedValue as Float) })
            duration = 100
            start()
        }
        // Idling 200 ms runs past the 100 ms duration, so the animator finishes and the last
        // forwarded value is 1.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        assertEquals(1f, values.last())
    }

    @Test
    fun screenSizeIsReadFromAnInvisibleUntouchableOverlayThatReleaseRemoves() {
        val app = RuntimeEnvironment.getApplication()
        val windowManager = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        // Counts the views already added, so the checks below measure only the change.
        val before = windowManager.views.size

        // The first call adds one overlay that is fully transparent and not touchable, so it
        // neither shows nor takes touches.
        ScreenSizeManager.getInstance().getViewSize()
        val overlay = windowManager.views.last()
        val params = overlay.layoutParams as WindowManager.LayoutParams
        assertEquals(before + 1, windowManager.views.size)
        assertEquals(0f, params.alpha)
        assertEquals(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, params.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        // asked again, the same overlay answers
        ScreenSizeManager.getInstance().getViewSize()
        assertEquals(before + 1, windowManager.views.size)

        // release removes that overlay, bringing the count back to where it started.
        ScreenSizeManager.getInstance().release()
        assertEquals(before, windowManager.views.size)
    }
}
