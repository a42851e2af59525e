/*
 * Loads a filter config from the app settings store into the log helper, logs three lines through
 * the filtered entry point, and counts matches among the messages Robolectric captured under the
 * VideoConference tag.
 */
package com.ss.android.vc.common.log

import com.ss.android.lark.appsetting.api.AppSettingStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The meeting log's filter: lines that the "vc_log_report_config" setting names are not printed. */
@RunWith(RobolectricTestRunner::class)
class VCLogHelperTest {
    private fun printed(text: String) = ShadowLog.getLogsForTag("VideoConference").count { it.msg.contains(text) }

    @Test
    fun onlyTheLinesOfTheSettingAreDropped() {
        AppSettingStore.getInstance().updateSettings(mapOf(
            "vc_log_report_config" to """{"configList":[{"tag":"Grid","subtag":"[layout]","content":"tick"}]}"""
        ))
        // Called after updateSettings so the helper reads the new config.
        VCLogHelper.loadLogConfig()
        VCLogHelper.logInfoFiltered("Grid", "[layout]", "tick")
        VCLogHelper.logInfoFiltered("Grid", "[layout]", "tock")
        VCLogHelper.logInfoFiltered("Grid", "[measure]", "tick")
        // A line is dropped only when tag, subtag and content all match the entry: changing either
        // the content or the subtag keeps it printed.
        assertEquals(0, printed("[layout] tick"))
        assertEquals(1, printed("[layout] tock"))
        assertEquals(1, printed("[measure] tick"))
    }
}
