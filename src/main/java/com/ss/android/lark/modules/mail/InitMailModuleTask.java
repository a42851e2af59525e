package com.ss.android.lark.modules.mail;

import android.content.Context;

import com.norriren.framework.launch.task.AbstractLaunchTask;

/**
 * Launch task of the central stage: loads every module that the mail module registry names.
 */
public class InitMailModuleTask extends AbstractLaunchTask<Object> {
    @Override
    public void onExecute(Context context) {
        for (String moduleClass : MailModuleRegistry.moduleClasses.values()) {
            MailModuleLoader.loadModule(moduleClass);
        }
    }
}
