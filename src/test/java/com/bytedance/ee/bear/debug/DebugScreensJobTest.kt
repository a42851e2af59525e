package com.bytedance.ee.bear.debug

import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import android.preference.CheckBoxPreference
import android.preference.Preference
import com.bytedance.ee.bear.debug.drive.DriveDebugActivity
import com.bytedance.ee.bear.debug.lynxtools.LynxToolsActivity
import com.bytedance.lark.sdk.Sdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The documents' debug screens, opened from the manifest on the services the start loads. */
@RunWith(RobolectricTestRunner::class)
class DebugScreensJobTest {
    init {
        RuntimeEnvironment.getApplication()
        for (i in 0 until 200) {
            if (Sdk.getInstance().hasInit()) break
            Thread.sleep(50)
        }
    }

    private val debugPrefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("docs_debug", Context.MODE_PRIVATE)

    @Test
    fun lynxToolsKeepTheTemplateUrlAndTheConfirmedVersion() {
        val activity = Robolectric.buildActivity(LynxToolsActivity::class.java).setup().get()
        val url = activity.preferenceScreen.findPreference("lynx_source_url")
        assertTrue(url.change("https://templates.test/page.js"))
        assertEquals("https://templates.test/page.js", url.summary.toString())
        assertEquals("https://templates.test/page.js", debugPrefs.getString("lynx_template_url", null))

        // a version counts only once confirmed; the loader then reports it on the next opening
        val version = activity.preferenceScreen.findPreference("lynx_specific_version")
        version.change("2.3.1")
        assertEquals(null, debugPrefs.getString("lynx_specific_version", null))
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2.3.1", version.summary.toString())
        val again = Robolectric.buildActivity(LynxToolsActivity::class.java).setup().get()
        assertEquals("2.3.1", again.preferenceScreen.findPreference("lynx_current_version").summary.toString())

        // dismissing the next confirmation clears the pinned version
        version.change("9.9")
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", debugPrefs.getString("lynx_specific_version", null))
    }

    @Test
    fun driveDebugStoresTheVideoLogSwitch() {
        val activity = Robolectric.buildActivity(DriveDebugActivity::class.java).setup().get()
        val log = activity.preferenceScreen.findPreference("tt_video_log_enable") as CheckBoxPreference
        assertEquals(false, log.isChecked)
        assertTrue(log.change(true))
        assertTrue(debugPrefs.getBoolean("tt_video_log_enable", false))
        val again = Robolectric.buildActivity(DriveDebugActivity::class.java).setup().get()
        assertTrue((again.preferenceScreen.findPreference("tt_video_log_enable") as CheckBoxPreference).isChecked)
    }
}

private fun Preference.change(value: Any) = onPreferenceChangeListener.onPreferenceChange(this, value)
