/*
 * All requests from one activity share one PermissionFragment, found by TAG. Its result field
 * holds the pending subject, so only one system request runs at a time. A later call waits for
 * that request to complete, then starts again from the permission check. The fragment's callback
 * folds the grant codes into one Boolean, clears the pending subject, and completes it.
 */
package com.ss.android.lark.permission.rxPermission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bytedance.supervisor.token.Token;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions and gives whether all were granted. The request goes through a
 * headless fragment of the activity, which gets the system's answer.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** The token names the scene the permissions are asked for. */
    public Observable<Boolean> requestWithToken(Token token, String... permissions) {
        return request(permissions);
    }

    public Observable<Boolean> request(String... permissions) {
        boolean all = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                all = false;
            }
        }
        // An activity that isn't a FragmentActivity can't host the fragment, so it gets false with
        // no request made whenever a permission is missing.
        if (all || !(activity instanceof FragmentActivity)) {
            return Observable.just(all);
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // The fragment is committed now rather than later, so it is attached before
            // requestPermissions is called below.
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        if (fragment.result != null) {
            // Another request is pending here. ignoreElements waits until it completes, then defer
            // reruns request, so the permission check sees that request's outcome.
            return fragment.result.ignoreElements().andThen(Observable.defer(() -> request(permissions)));
        }
        PublishSubject<Boolean> result = PublishSubject.create();
        fragment.result = result;
        fragment.requestPermissions(permissions, 42);
        return result;
    }

    public static class PermissionFragment extends Fragment {
        PublishSubject<Boolean> result;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty grant array, as with an interrupted request, counts as not granted. For
            // example, [GRANTED, DENIED] gives false, and [GRANTED, GRANTED] gives true.
            boolean granted = grantResults.length > 0;
            for (int grant : grantResults) {
                granted &= grant == PackageManager.PERMISSION_GRANTED;
            }
            // Cleared before emitting, so a request made while the answer is handed on starts anew.
            PublishSubject<Boolean> subject = result;
            result = null;
            if (subject != null) {
                subject.onNext(granted);
                subject.onComplete();
            }
        }
    }
}
