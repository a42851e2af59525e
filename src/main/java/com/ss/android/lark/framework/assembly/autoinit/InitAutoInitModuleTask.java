package com.ss.android.lark.framework.assembly.autoinit;

import android.content.Context;

import com.norriren.framework.launch.task.AbstractLaunchTask;
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle;

/**
 * Starts the modules that set themselves up once the application exists: the app lifecycle
 * tracker, which must see the first Activity.
 */
public class InitAutoInitModuleTask extends AbstractLaunchTask<Object> {
    public enum TaskType {
        AUTO_INIT(1);

        private final int value;

        TaskType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public String getTaskTag() {
        return "auto_init";
    }

    public TaskType getTaskType() {
        return TaskType.AUTO_INIT;
    }

    @Override
    public void onExecute(Context context) {
        AppLifecycle.getInstance();
    }
}
