package com.ss.android.lark.im.sdk

import com.ss.android.lark.im.sdk.api.options.ImSdkOptions
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The IM SDK, started by the application's central launch stage. */
@RunWith(RobolectricTestRunner::class)
class ImSdkJobTest {
    @Test
    fun theStartInitsTheSdkOnceWithTheApplication() {
        val app = RuntimeEnvironment.getApplication()
        for (i in 0 until 100) {
            if (ImSdk.isInitialized) break
            Thread.sleep(50)
        }
        assertTrue(ImSdk.isInitialized)
        assertSame(app, ImSdk.context)

        // A second init (another module asking again) keeps the first options.
        ImSdk.init(ImSdkOptions(app, ClickListener.OnImClickListener { _, _ -> }))
        assertSame(null, ClickListener.listener)
    }
}
