package com.ss.android.lark.hobby;

import android.content.Context;

import com.norriren.framework.launch.task.AbstractLaunchTask;
import com.ss.android.lark.passport_api.IPassportApi;
import com.ss.android.lark.passportc.task.Task;
import com.ss.android.lark.passportc.task.model.TaskContext;
import com.ss.android.lark.passportc.task.model.TaskName;
import com.ss.android.lark.passportc.task.model.TaskResult;
import com.ss.android.lark.utils.ApiUtils;
import com.ss.android.lark.utils.LarkContext;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

/**
 * Launch task of the central stage: for the signed-in user's tenant, drops the brand resource
 * versions older than the newest, pulls the newest and listens for the server's pushes of new
 * ones. With nobody signed in there is no tenant, and nothing is done.
 */
public class InitHobbyResTask extends AbstractLaunchTask<Object> {
    @Override
    public void onExecute(Context context) {
        initTenantRes(context);
    }

    private static void initTenantRes(Context context) {
        IPassportApi passport = ApiUtils.getApi(IPassportApi.class);
        if (passport == null || !passport.isLogin() || passport.getTenantId() == null) {
            return;
        }
        String tenantId = passport.getTenantId();
        HobbyResManager.getInstance().cleanOldKaRes(context, tenantId);
        HobbyResManager.getInstance().pullBuildResource(context, tenantId);
        HobbyResManager.getInstance().listenPushBuildResource(context, tenantId);
    }

    /** The passport's online step: the same for the tenant of the user coming online. */
    public static class TenantResTask implements Task {
        private static final TaskName NAME = new TaskName("hobby_res");

        @Override
        public Observable<TaskResult> execute(TaskContext context) {
            initTenantRes(LarkContext.getApplication());
            return Observable.just(new TaskResult(NAME, true));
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
