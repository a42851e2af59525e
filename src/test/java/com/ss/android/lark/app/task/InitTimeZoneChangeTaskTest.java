package com.ss.android.lark.app.task;

import android.content.Intent;
import android.os.Looper;

import com.ss.android.lark.main.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The time-zone task that the application's start registers: a new zone with another offset asks
 * the user on top to restart; one with the same offset doesn't.
 */
@RunWith(RobolectricTestRunner.class)
public class InitTimeZoneChangeTaskTest {
    private static void sendZone(String zone) {
        Intent intent = new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", zone);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyAZoneWithAnotherOffsetAsksToRestart() {
        // The prompt shows over the main window.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Whatever the device's zone was, this one becomes the baseline.
        sendZone("Asia/Shanghai");
        int shown = ShadowDialog.getShownDialogs().size();

        sendZone("Asia/Singapore");
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        sendZone("Europe/London");
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
