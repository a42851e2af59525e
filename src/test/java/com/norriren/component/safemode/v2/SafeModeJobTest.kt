/*
 * Writes one value into each of three shared-preferences files and a file into a directory, then
 * stores a safe_mode_v2_config setting with three settings actions and one page action. It runs
 * InitSafeModeV2Task twice, opening an Activity in between. The checks show when each action is
 * expected to run: at once, only for its own app version, at the next run of the task, when an
 * Activity of the named class is created, and once only.
 */
package com.norriren.component.safemode.v2

import android.app.Activity
import android.content.Context
import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.utils.LarkContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Safe mode v2's server-configured actions, run by its launch task and on their page. */
@RunWith(RobolectricTestRunner::class)
class SafeModeJobTest {
    private val app = LarkContext.getApplication()

    /**
     * commit() writes synchronously, so the value is in place before the task reads or clears the
     * file.
     */
    private fun store(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE).apply {
        edit().putString("k", "v").commit()
    }

    @Test
    fun actionsRunNowAtTheNextStartAndWhenTheirPageOpens() {
        val broken = store("broken_cache")
        val otherVersion = store("other_version_cache")
        val page = store("page_cache")
        val bad = File(app.filesDir, "bad").apply { mkdirs(); File(this, "x").writeText("x") }
        AppSettingStore.getInstance().updateSettings(mapOf("safe_mode_v2_config" to """{
            "settingsConfig":{"settingsActionList":[
              {"runMode":"immediately","actionName":"clear_sp","externalInfo":"broken_cache","executeOnce":true},
              {"runMode":"immediately","actionName":"clear_sp","externalInfo":"other_version_cache","appVersion":"0.0.1-other"},
              {"runMode":"restart","actionName":"delete_file","externalInfo":"files/bad"}]},
            "pageConfig":{"pageActionList":[
              {"pageName":"android.app.Activity","actionName":"clear_sp","externalInfo":"page_cache"}]}}"""))

        // On the first run only the immediate action for the current version clears its file.
        InitSafeModeV2Task().run(app)
        assertNull(broken.getString("k", null))
        // The action is for another app version.
        assertEquals("v", otherVersion.getString("k", null))
        // A restart action waits for the next start.
        assertTrue(bad.exists())
        assertEquals("v", page.getString("k", null))

        // Creating an Activity whose class name equals pageName runs the page action, which clears
        // page_cache.
        Robolectric.buildActivity(Activity::class.java).create()
        assertNull(page.getString("k", null))

        // Rewriting the key shows whether the executeOnce action runs again on the second run.
        broken.edit().putString("k", "again").commit()
        InitSafeModeV2Task().run(app)
        // The path "files/bad" reaches the directory made under filesDir, and it is deleted even
        // though it holds a file.
        assertFalse(bad.exists())
        // It was to run once only.
        assertEquals("again", broken.getString("k", null))
    }
}
