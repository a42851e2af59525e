package com.ss.android.lark.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LarkApplicationTest {
    @Test
    public void startRunsLauncher() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LarkApplication);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) System.out.println("LOG " + item.tag + ": " + item.msg);
    }
}
