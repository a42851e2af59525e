package com.ss.android.lark.appsetting.task;

import android.content.Context;

import com.norriren.framework.launch.task.AbstractLaunchTask;
import com.ss.android.lark.appsetting.api.AppConfigKeys;
import com.ss.android.lark.appsetting.api.AppSettingManager;
import com.ss.android.lark.appsetting.api.fetch.SettingFetcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Launch task of the central stage: listens for the server's settings pushes and fetches the
 * settings of the app's settings classes and of the settings' feature gates (the user's when
 * someone is signed in, else the environment's).
 */
public class InitAppSettingTask extends AbstractLaunchTask<Object> {
    @Override
    public void onExecute(Context context) {
        List<String> keys = new ArrayList<>(AppConfigKeys.KEYS);
        keys.addAll(AppSettingManager.getInstance().getFeatureGatingDependency().getFeatureGatingKeys());
        SettingFetcher.getInstance().registerPushListeners(keys, null);
        SettingFetcher.getInstance().fetchSettings(false, keys, null);
    }
}
