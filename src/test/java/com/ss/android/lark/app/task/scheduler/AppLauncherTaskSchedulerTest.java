/*
 * Checks AppLauncherTaskScheduler with small launch tasks. A, B and C record their runs in the
 * shared list ran, with B throwing after it records, and Conditional returns settable KA and
 * device-level answers. One test drains a chain added in reverse order. The other judges
 * Conditional tasks against the LaunchEnvironment singleton, which resetEnvironment restores after
 * each test.
 */
package com.ss.android.lark.app.task.scheduler;

import android.content.Context;

import com.norriren.framework.launch.task.AbstractLaunchTask;
import com.norriren.framework.launch.task.TaskAttribute;
import com.ss.android.lark.app.initiator.environment.LaunchEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppLauncherTaskSchedulerTest {
    /**
     * Static, so every instance and test shares it; resetEnvironment clears it.
     */
    private static final List<String> ran = new ArrayList<>();

    static class A extends AbstractLaunchTask<Object> {
        @Override
        public void onExecute(Context context) {
            ran.add("A");
        }
    }

    static class B extends AbstractLaunchTask<Object> {
        @Override
        public void onExecute(Context context) {
            ran.add("B");
            // Thrown after recording, so ran shows that B started. drainAllTasks has to absorb
            // this, since C still runs.
            throw new IllegalStateException("B fails");
        }
    }

    static class C extends AbstractLaunchTask<Object> {
        @Override
        public void onExecute(Context context) {
            ran.add("C");
        }
    }

    /**
     * By default a Conditional task is not a KA task and its level is UNKNOWN.
     */
    static class Conditional extends AbstractLaunchTask<Object> {
        boolean ka;
        TaskAttribute.DeviceLevel level = TaskAttribute.DeviceLevel.UNKNOWN;

        @Override
        public boolean isKaTask() {
            return ka;
        }

        @Override
        public TaskAttribute.DeviceLevel getDeviceLevel() {
            return level;
        }
    }

    /**
     * LaunchEnvironment is process-wide, so a flag or level set by one test would otherwise carry
     * into the next.
     */
    @After
    public void resetEnvironment() {
        ran.clear();
        LaunchEnvironment.INSTANCE.getKaFlag().set(false);
        LaunchEnvironment.INSTANCE.setDeviceLevel(TaskAttribute.DeviceLevel.UNKNOWN);
    }

    @Test
    public void drainRunsDependenciesFirstAndAFailureStillReleasesDependents() {
        List<Class<?>> finished = new ArrayList<>();
        // The constructor's callback receives the class of each finished task; the second test
        // passes null instead.
        AppLauncherTaskScheduler scheduler = new AppLauncherTaskScheduler(finished::add);
        // Added in reverse order: C needs B, B needs A.
        scheduler.addTask(new C().dependsOn(B.class));
        scheduler.addTask(new B().dependsOn(A.class));
        scheduler.addTask(new A());

        // Each task runs only after the task it dependsOn: A, then B, which throws, then C. B's
        // failure still counts as finished, so C is released.
        scheduler.drainAllTasks(RuntimeEnvironment.getApplication());

        assertEquals(Arrays.asList("A", "B", "C"), ran);
        assertEquals(Arrays.asList(A.class, B.class, C.class), finished);
        // Draining leaves the scheduler with no task classes.
        assertTrue(scheduler.getTaskClasses().isEmpty());
    }

    @Test
    public void conditionalTasksFollowTheLaunchEnvironment() {
        AppLauncherTaskScheduler scheduler = new AppLauncherTaskScheduler(null);
        Conditional ka = new Conditional();
        ka.ka = true;
        ka.level = TaskAttribute.DeviceLevel.HIGH;
        // A KA task is judged by the KA flag alone.
        assertFalse(scheduler.isTaskValid(ka));
        LaunchEnvironment.INSTANCE.getKaFlag().set(true);
        assertTrue(scheduler.isTaskValid(ka));

        Conditional middle = new Conditional();
        middle.level = TaskAttribute.DeviceLevel.MIDDLE;
        LaunchEnvironment.INSTANCE.setDeviceLevel(TaskAttribute.DeviceLevel.LOW);
        // A MIDDLE task is rejected on a LOW device and accepted once the device level is MIDDLE.
        assertFalse(scheduler.isTaskValid(middle));
        LaunchEnvironment.INSTANCE.setDeviceLevel(TaskAttribute.DeviceLevel.MIDDLE);
        assertTrue(scheduler.isTaskValid(middle));

        // At this point the KA flag is true and the level is MIDDLE. A default Conditional task,
        // not KA and of UNKNOWN level, is accepted and added once.
        scheduler.addTaskIfValid(new Conditional());
        assertEquals(1, scheduler.getTaskClasses().size());
    }
}
