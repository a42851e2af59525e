package com.ss.android.vc.irtc

import com.bach.sdk.BachRect
import com.ss.android.vc.irtc.impl.autoframing.AutoFramingParamConfig
import com.ss.android.vc.irtc.impl.autoframing.AutoFramingVideoProcessor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** No caller in the first commit (the rooms device's camera pipeline is native): the auto-framing processor run directly. */
@RunWith(RobolectricTestRunner::class)
class AutoFramingTest {
    @Test
    fun detectedBodiesMergeIntoOneFrameInsideThePicture() {
        val processor = AutoFramingVideoProcessor(RuntimeEnvironment.getApplication(), AutoFramingParamConfig.AutoFramingConfigBuilder())
        // A tall body is trimmed to a square before the union; a body past the right edge is clamped.
        val merged = processor.mergeBodyDetectionRect(arrayListOf(BachRect(100, 80, 200, 300), BachRect(150, 60, 700, 200)), 640, 360)
        assertEquals(listOf(100, 60, 640, 200), listOf(merged.left, merged.top, merged.right, merged.bottom))
        processor.dispose()
    }
}
