package com.ss.android.lark.misc

import android.content.Intent
import android.os.Parcel
import com.bytedance.ee.android.file.picker.lib.dependency.IPickerImageLoader
import com.ss.android.lark.featuregating.FeatureGatingCache
import com.ss.android.lark.file.picker.image.PickerImageLoader
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Misc pieces that no first-commit line calls, run through their own code: the gate cache's sources
 * (nothing registers one) and the file picker's image loader (nothing hands it to the picker).
 */
@RunWith(RobolectricTestRunner::class)
class MiscDirectRunTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun source(on: Boolean) = object : FeatureGatingCache.GatingSource {
        override fun isEnabled(key: String) = on
    }

    @Test
    fun aRegisteredSourceIsSavedAndReadBackByTheGateCache() {
        val cache = FeatureGatingCache.getInstance(app)
        cache.registerSource("misc.direct.a", source(false))
            .registerSource("misc.direct.a", source(true)) // the later source of a key wins
            .syncToStorage()
        assertTrue(cache.isEnabled("misc.direct.a"))
    }

    @Test
    fun thePickerImageLoaderTravelsInAnIntent() {
        val parcel = Parcel.obtain()
        Intent().putExtra("loader", PickerImageLoader()).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val intent = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(javaClass.classLoader) }
        parcel.recycle()
        assertTrue(intent.getParcelableExtra<IPickerImageLoader>("loader") is PickerImageLoader)
    }
}
