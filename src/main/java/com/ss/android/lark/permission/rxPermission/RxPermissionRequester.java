package com.ss.android.lark.permission.rxPermission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.bytedance.supervisor.token.Token;
import com.ss.android.lark.permission.PermissionResult;
import com.ss.android.lark.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Asks for runtime permissions through {@link RxPermissions}: either whether all were granted,
 * or one {@link PermissionResult} for each permission.
 */
public class RxPermissionRequester {
    private final Activity activity;
    private final RxPermissions rxPermissions;

    public RxPermissionRequester(Activity activity) {
        this.activity = activity;
        this.rxPermissions = new RxPermissions(activity);
    }

    public Observable<Boolean> requestPermissions(String... permissions) {
        return rxPermissions.request(permissions);
    }

    /** The token names the scene the permissions are asked for. */
    public Observable<Boolean> requestPermissions(Token token, String... permissions) {
        return rxPermissions.requestWithToken(token, permissions);
    }

    public Observable<PermissionResult> requestEachPermissions(final String... permissions) {
        return rxPermissions.request(permissions).flatMap(all -> Observable.fromIterable(results(permissions)));
    }

    /** The token names the scene the permissions are asked for. */
    public Observable<PermissionResult> requestEachPermissions(Token token, final String... permissions) {
        return rxPermissions.requestWithToken(token, permissions)
                .flatMap(all -> Observable.fromIterable(results(permissions)));
    }

    private List<PermissionResult> results(String[] permissions) {
        List<PermissionResult> results = new ArrayList<>();
        for (String permission : permissions) {
            results.add(new PermissionResult(permission, PermissionUtils.hasPermission(activity, permission),
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)));
        }
        return results;
    }
}
