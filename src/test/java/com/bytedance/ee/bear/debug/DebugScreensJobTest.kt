/*
 * Opens LynxToolsActivity and DriveDebugActivity with Robolectric and calls their preferences'
 * listeners directly. It checks that values land in the "docs_debug" shared preferences and that a
 * fresh activity reads them back. The drive test places files under cacheDir/drive to exercise the
 * cache size, partial clean, full clean and the Koin-bound DriveUploadModule downloader. Results
 * that appear as toasts are read through awaitToast, which polls the main looper.
 */
package com.bytedance.ee.bear.debug

import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import android.preference.CheckBoxPreference
import android.preference.Preference
import com.bytedance.ee.bear.debug.drive.DriveDebugActivity
import com.bytedance.ee.bear.debug.lynxtools.LynxToolsActivity
import com.ss.android.lark.search.awaitSdkInit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import com.bytedance.ee.bear.DriveUploadModule
import com.bytedance.ee.bear.contract.drive.sdk.entity.open.BaseSpaceOpenEntity
import org.koin.java.KoinJavaComponent
import java.io.File

/** The documents' debug screens, opened from the manifest on the services the start loads. */
@RunWith(RobolectricTestRunner::class)
class DebugScreensJobTest {
    /**
     * Creates the application and waits for Sdk initialisation before any activity is built. JUnit
     * makes a new instance for each test, so this runs before every test.
     */
    init {
        RuntimeEnvironment.getApplication()
        awaitSdkInit()
    }

    /**
     * This is a getter, so each read fetches the preferences from the current application.
     */
    private val debugPrefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("docs_debug", Context.MODE_PRIVATE)

    @Test
    fun lynxToolsKeepTheTemplateUrlAndTheConfirmedVersion() {
        val activity = Robolectric.buildActivity(LynxToolsActivity::class.java).setup().get()
        val url = activity.preferenceScreen.findPreference("lynx_source_url")
        // change() returns the listener's result; true means the value was accepted.
        assertTrue(url.change("https://templates.test/page.js"))
        assertEquals("https://templates.test/page.js", url.summary.toString())
        assertEquals("https://templates.test/page.js", debugPrefs.getString("lynx_template_url", null))

        // a version counts only once confirmed; the loader then reports it on the next opening
        val version = activity.preferenceScreen.findPreference("lynx_specific_version")
        // The change only opens a confirmation dialog, so nothing is stored until the positive
        // button is pressed.
        version.change("2.3.1")
        assertEquals(null, debugPrefs.getString("lynx_specific_version", null))
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2.3.1", version.summary.toString())
        // A new activity instance proves that the confirmed version is read back from storage, not
        // from the first activity's state.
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
        // The cast gives access to isChecked.
        val log = activity.preferenceScreen.findPreference("tt_video_log_enable") as CheckBoxPreference
        assertEquals(false, log.isChecked)
        assertTrue(log.change(true))
        assertTrue(debugPrefs.getBoolean("tt_video_log_enable", false))
        val again = Robolectric.buildActivity(DriveDebugActivity::class.java).setup().get()
        assertTrue((again.preferenceScreen.findPreference("tt_video_log_enable") as CheckBoxPreference).isChecked)

        // the cache actions work on the drive cache through the service the drive DI module binds
        val drive = File(activity.cacheDir, "drive")
        // Only this 300-byte preview file counts as cleanable. The 5-byte file under files/ is
        // left out, so the toast reports exactly 300.
        File(drive, "preview/t1.png").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(300)) }
        File(drive, "files/tok1").apply { parentFile!!.mkdirs(); writeText("saved") }
        again.click("get_cleanable_cache_size")
        assertEquals("drive cleanable cache size: 300", awaitToast())
        again.click("clean_cleanable_cache")
        assertEquals("clean finish", awaitToast())
        // The partial clean removes preview/ but keeps files/tok1, which the downloader reads
        // further down.
        assertTrue(!File(drive, "preview").exists() && File(drive, "files/tok1").exists())

        // the file downloader saves a space file the drive holds to Downloads
        val entity = object : BaseSpaceOpenEntity("id1", "tok1", "notes.txt", "", null) {
            override fun describeContents() = 0
        }
        val downloader = KoinJavaComponent.get(DriveUploadModule::class.java)
        downloader.downloadFile(activity, entity)
        // The download copies the drive's copy of the file into the external Download directory
        // under the entity's name.
        assertEquals("saved", File(activity.getExternalFilesDir("Download"), "notes.txt").readText())
        // a file the drive doesn't hold fails with a toast; no context starts nothing
        ShadowToast.reset()
        downloader.downloadFile(activity, object : BaseSpaceOpenEntity("id2", "tok2", "other.txt", "", null) {
            override fun describeContents() = 0
        })
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast())
        assertTrue(!File(activity.getExternalFilesDir("Download"), "other.txt").exists())
        ShadowToast.reset()
        downloader.downloadFile(null, entity)
        // A null result shows that the call with no context posted no toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast())

        // The full clean removes the whole drive directory, including files/, unlike
        // clean_cleanable_cache.
        again.click("clean_drive_cache")
        assertEquals("clean finish", awaitToast())
        assertTrue(!drive.exists())
    }

    /**
     * Resets the toasts first, so awaitToast sees only this click's message. It calls the click
     * listener directly instead of going through the list view.
     */
    private fun android.preference.PreferenceActivity.click(key: String) {
        ShadowToast.reset()
        val preference = preferenceScreen.findPreference(key)
        preference.onPreferenceClickListener.onPreferenceClick(preference)
    }

    /**
     * Idles the main looper up to 100 times, 50 ms apart (about 5 seconds), until a toast shows. A
     * timeout returns null, which makes the caller's assertEquals fail.
     */
    private fun awaitToast(): String? {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowToast.getTextOfLatestToast()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }
}

/**
 * Calls the change listener directly and returns its accept result, so the test drives the
 * screen's own handling of the new value.
 */
private fun Preference.change(value: Any) = onPreferenceChangeListener.onPreferenceChange(this, value)
