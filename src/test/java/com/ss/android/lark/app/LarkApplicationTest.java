package com.ss.android.lark.app;

import com.bytedance.lark.sdk.Sdk;
import com.ss.android.lark.app.initiator.DeviceIDAppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The program's start: the manifest's application is injected by its component and runs the
 * device-id launcher, whose stages run every launch task in dependency order.
 */
@RunWith(RobolectricTestRunner.class)
public class LarkApplicationTest {
    @Test
    public void startRunsLaunchTasksInDependencyOrder() throws Exception {
        LarkApplication app = (LarkApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.appLauncher instanceof DeviceIDAppLauncher);

        // The launcher's last stage inits the Rust SDK on the pool, then runs the device-id check.
        for (int i = 0; i < 100 && !(Sdk.getInstance().hasInit() && ranTasks().contains("RustInitForDiDCheckTask")); i++) {
            Thread.sleep(50);
        }
        assertTrue(Sdk.getInstance().hasInit());

        List<String> ran = ranTasks();
        assertBefore(ran, "InitUniStoreTask", "InitLanguageTask");
        assertBefore(ran, "InitUniStoreTask", "InitCrashMonitorTask");
        assertBefore(ran, "InitCrashMonitorTask", "InitRustSdkTask");
        assertBefore(ran, "InitLanguageTask", "InitNightModeTask");
        // The central stage runs inside InitCentralModuleTask and ends before it does.
        assertBefore(ran, "InitTimeZoneChangeTask", "CentralStageFinishedTask");
        assertBefore(ran, "CentralStageFinishedTask", "InitCentralModuleTask");
        // The device's level lets the tasks that need one run.
        assertBefore(ran, "PreloadGlideTask", "CentralStageFinishedTask");
        assertBefore(ran, "InitRustSdkTask", "RustInitForDiDCheckTask");
        assertEquals(1, ran.stream().filter("InitPadConfigTask"::equals).count());
    }

    private static List<String> ranTasks() {
        List<String> names = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LaunchTask")) {
            int start = "Task execute, name=".length();
            names.add(item.msg.substring(start, item.msg.indexOf(',', start)));
        }
        return names;
    }

    private static void assertBefore(List<String> ran, String first, String then) {
        int a = ran.indexOf(first);
        int b = ran.indexOf(then);
        assertTrue(first + " and " + then + " ran, in order: " + ran, a >= 0 && b > a);
    }
}
