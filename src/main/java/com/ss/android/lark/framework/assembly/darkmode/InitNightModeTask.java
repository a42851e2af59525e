package com.ss.android.lark.framework.assembly.darkmode;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.norriren.framework.launch.task.AbstractLaunchTask;

/**
 * Sets the app's night mode: it follows the system's.
 */
public class InitNightModeTask extends AbstractLaunchTask<Object> {
    @Override
    public void onExecute(Context context) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}
