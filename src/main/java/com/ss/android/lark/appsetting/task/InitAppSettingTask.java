package com.ss.android.lark.appsetting.task;

import android.content.Context;

import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.launch.task.AbstractLaunchTask;
import com.ss.android.lark.appsetting.api.AppConfigKeys;
import com.ss.android.lark.appsetting.api.AppSettingManager;
import com.ss.android.lark.appsetting.api.callback.SettingsCallback;
import com.ss.android.lark.appsetting.api.fetch.SettingFetcher;
import com.ss.android.lark.larkconfig.larksetting.LarkSettingManager;
import com.ss.android.lark.passportc.task.Task;
import com.ss.android.lark.passportc.task.model.TaskContext;
import com.ss.android.lark.passportc.task.model.TaskName;
import com.ss.android.lark.passportc.task.model.TaskResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Launch task of the central stage: listens for the server's settings pushes (and pushes of a
 * user's gates) and fetches the settings of the app's settings classes and of the settings'
 * feature gates (the user's when someone is signed in, else the environment's).
 */
public class InitAppSettingTask extends AbstractLaunchTask<Object> {
    @Override
    public void onExecute(Context context) {
        List<String> keys = keys();
        SettingFetcher.getInstance().registerPushListeners(keys, null);
        LarkSettingManager.getInstance().registerFeatureGatingPush();
        SettingFetcher.getInstance().fetchSettings(false, keys, null);
    }

    private static List<String> keys() {
        List<String> keys = new ArrayList<>(AppConfigKeys.KEYS);
        keys.addAll(AppSettingManager.getInstance().getFeatureGatingDependency().getFeatureGatingKeys());
        return keys;
    }

    /**
     * The passport's online step: fetches the gates of the user coming online, then the user's
     * settings with the start's keys, and ends once the server has answered (an error leaves the
     * saved settings in place).
     */
    public static class FetchUserSettingsTask implements Task {
        private static final TaskName NAME = new TaskName("fetch_user_settings");

        @Override
        public Observable<TaskResult> execute(TaskContext context) {
            LarkSettingManager.getInstance().fetchUserFeatureGating(context.getAccount().getUser().getUserId());
            return Observable.create(emitter -> SettingFetcher.getInstance().fetchSettings(false, keys(), new SettingsCallback() {
                @Override
                public void onSuccess(Map<String, String> settings, boolean isUserSettings) {
                    emitter.onNext(new TaskResult(NAME, true));
                }

                @Override
                public void onError(ErrorResult errorResult) {
                    emitter.onNext(new TaskResult(NAME, true));
                }
            }));
        }

        @Override
        public TaskName taskName() {
            return NAME;
        }

        @Override
        public List<TaskName> dependencies() {
            return Collections.singletonList(new TaskName("make_rust_online"));
        }
    }
}
