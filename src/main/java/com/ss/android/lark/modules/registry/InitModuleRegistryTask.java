package com.ss.android.lark.modules.registry;

import android.content.Context;

import com.norriren.framework.launch.task.AbstractLaunchTask;
import com.ss.android.lark.log.Log;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Launch task of the central stage: loads every module that the module registry names. A module
 * is set up by its init(), on its Kotlin object or as a static method; a module that isn't in
 * the build is logged and skipped.
 */
public class InitModuleRegistryTask extends AbstractLaunchTask<Object> {
    private static final String TAG = "InitModuleRegistryTask";

    @Override
    public void onExecute(Context context) {
        for (Map.Entry<String, String> entry : ModuleRegistry.moduleClasses.entrySet()) {
            loadModule(entry.getKey(), entry.getValue());
        }
    }

    static boolean loadModule(String name, String moduleClass) {
        try {
            Class<?> cls = Class.forName(moduleClass);
            Method init = cls.getMethod("init");
            Object target = null;
            if (!Modifier.isStatic(init.getModifiers())) {
                target = cls.getField("INSTANCE").get(null);
            }
            init.invoke(target);
            Log.i(TAG, "module " + name + " loaded");
            return true;
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "module " + name + " is not in the build: " + moduleClass);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "module " + name + " cannot be loaded: " + e);
        }
        return false;
    }
}
