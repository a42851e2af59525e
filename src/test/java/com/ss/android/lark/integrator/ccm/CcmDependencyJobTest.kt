/*
 * Checks that the app's start has loaded the CCM dependency bindings into Koin and that the Lynx
 * scan service completes a scan round trip. The first test fetches bindings through
 * KoinJavaComponent and checks their concrete types and that two requests for the same type return
 * distinct objects. The second test starts a scan from a host activity and follows the recorded
 * intent into QRCodeScanActivity. It then delivers a code and checks that the caller's callback
 * got it and that the page closed. Both tests depend on the Robolectric application being created
 * before any Koin lookup.
 */
package com.ss.android.lark.integrator.ccm

import com.bytedance.ee.bear.lark.dependency.AccountDependency
import com.bytedance.ee.bear.lark.dependency.PlatformDependency
import com.bytedance.ee.bear.lynx.api.LynxScanService
import com.ss.android.lark.integrator.blockit.BlockitClientHolder
import com.ss.android.lark.integrator.ccm.dependency.di.AccountDependencyImpl
import com.ss.android.lark.integrator.ccm.dependency.di.BlockitInstanceImpl
import com.ss.android.lark.integrator.ccm.dependency.di.PlatformDependencyImpl
import com.ss.android.lark.qrcode.ui.QRCodeScanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.FragmentActivity

/** The CCM dependency module, as the start loads it into Koin. */
@RunWith(RobolectricTestRunner::class)
class CcmDependencyJobTest {
    /**
     * Touching the application makes Robolectric create it, so the app's start, and the Koin setup
     * with it, has run before either test asks Koin for anything.
     */
    init {
        RuntimeEnvironment.getApplication()
    }

    @Test
    fun startBindsTheModulesDefinitionsAndTheFactoriesOfTheTypesItLacks() {
        val account = KoinJavaComponent.get(AccountDependency::class.java)
        assertTrue(account is AccountDependencyImpl)
        // factory definitions: a new instance on each request
        assertNotSame(account, KoinJavaComponent.get(AccountDependency::class.java))
        // PlatformDependency is bound only through its factory
        assertTrue(KoinJavaComponent.get(PlatformDependency::class.java) is PlatformDependencyImpl)
        // the block client the open platform reaches through Koin
        assertTrue(BlockitClientHolder.getInstance() is BlockitInstanceImpl)
    }

    @Test
    fun lynxScanOpensTheScanPageAndHandsOnTheCodeRead() {
        // The scan service needs a real activity to start its page from, and setup() drives this
        // one to the resumed state.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var read: String? = null
        // The lambda stores the code handed back, and read stays null unless the scan page
        // delivers one.
        KoinJavaComponent.get(LynxScanService::class.java).scan(activity) { read = it }

        // Robolectric records started intents instead of launching them, and nextStartedActivity
        // takes the first one the scan issued off the shadow's queue.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(QRCodeScanActivity::class.java.name, started.component!!.className)
        // The page is built from that same intent, so whatever the service put on it reaches the
        // page as it would in a real launch.
        val page = Robolectric.buildActivity(QRCodeScanActivity::class.java, started).setup().get()
        page.deliver("lynx://version/42")
        assertEquals("lynx://version/42", read)
        // After delivering, the page must finish on its own rather than wait for the user to close
        // it.
        assertTrue(page.isFinishing)
    }
}
