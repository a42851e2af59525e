package com.ss.android.lark.ttwebview

import android.os.Looper
import com.ss.android.lark.search.awaitThat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The web view kernel's set-up, run by the app's start. */
@RunWith(RobolectricTestRunner::class)
class TTWebViewStartJobTest {
    @Test
    fun theStartMarksTheKernelStartingThenStartedFiveSecondsLater() {
        RuntimeEnvironment.getApplication()
        awaitThat { TTWebViewManager.getStartCode() != 0 }
        // a start that does not get 5 s far counts as a crash of the kernel's start
        assertEquals(1, TTWebViewManager.getStartCode())
        assertTrue(TTWebViewManager.getStartCodeTime() > 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(2, TTWebViewManager.getStartCode())
    }
}
