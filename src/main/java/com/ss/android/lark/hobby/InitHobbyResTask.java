package com.ss.android.lark.hobby;

import android.content.Context;

import com.norriren.framework.launch.task.AbstractLaunchTask;
import com.ss.android.lark.passport_api.IPassportApi;
import com.ss.android.lark.utils.ApiUtils;

/**
 * Launch task of the central stage: for the signed-in user's tenant, drops the brand resource
 * versions older than the newest, pulls the newest and listens for the server's pushes of new
 * ones. With nobody signed in there is no tenant, and nothing is done.
 */
public class InitHobbyResTask extends AbstractLaunchTask<Object> {
    @Override
    public void onExecute(Context context) {
        IPassportApi passport = ApiUtils.getApi(IPassportApi.class);
        if (passport == null || !passport.isLogin() || passport.getTenantId() == null) {
            return;
        }
        String tenantId = passport.getTenantId();
        HobbyResManager.getInstance().cleanOldKaRes(context, tenantId);
        HobbyResManager.getInstance().pullBuildResource(context, tenantId);
        HobbyResManager.getInstance().listenPushBuildResource(context, tenantId);
    }
}
