/*
 * Checks that replaceOrAddRepeatEndTime appends an UNTIL part in basic UTC form to a rule that has
 * none. It also overwrites an existing UNTIL where it stands. The test also checks that fromMillis
 * reads a moment's minutes of day in the given zone.
 */
package com.ss.android.lark.calendar

import com.ss.android.lark.calendar.impl.utils.fromMillis
import com.ss.android.lark.calendar.impl.utils.replaceOrAddRepeatEndTime
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The RRULE end-of-repeat helpers (no caller: run directly). */
@RunWith(RobolectricTestRunner::class)
class RruleUntilTest {
    @Test
    fun theRepeatEndIsAddedOrReplacesTheRulesOwnInUtc() {
        val end = 1767323045000L // 2026-01-02 03:04:05 UTC
        assertEquals("FREQ=DAILY;INTERVAL=2;UNTIL=20260102T030405Z", "FREQ=DAILY;INTERVAL=2".replaceOrAddRepeatEndTime(end))
        // The old UNTIL sits between FREQ and BYDAY, and the expected result keeps that order. The
        // value is replaced in place, not moved to the end.
        assertEquals("FREQ=WEEKLY;UNTIL=20260102T030405Z;BYDAY=MO", "FREQ=WEEKLY;UNTIL=20251231T000000Z;BYDAY=MO".replaceOrAddRepeatEndTime(end))
        // The same moment, read in Tokyo, is 12:04 there.
        assertEquals(12 * 60 + 4, fromMillis(end, TimeZone.getTimeZone("Asia/Tokyo")).dayMinutes)
    }
}
