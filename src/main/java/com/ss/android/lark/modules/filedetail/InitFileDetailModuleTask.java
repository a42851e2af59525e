package com.ss.android.lark.modules.filedetail;

import android.content.Context;

import com.norriren.framework.launch.task.AbstractLaunchTask;

/**
 * Launch task of the central stage: loads every module that the file detail module registry
 * names.
 */
public class InitFileDetailModuleTask extends AbstractLaunchTask<Object> {
    @Override
    public void onExecute(Context context) {
        for (String moduleClass : FileDetailModuleRegistry.moduleClasses.values()) {
            FileDetailModuleLoader.loadModule(moduleClass);
        }
    }
}
