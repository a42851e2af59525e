/*
 * Ties toast visibility to the app's foreground state. execute registers two listeners with
 * AppLifecycle: one turns LKUIToast on when the app returns to the front, and the other turns it
 * off when the app goes to the back. Both listeners are instance fields created with the task, so
 * they exist before execute registers them. Each listener logs a trace and an info line before it
 * toggles toasts.
 */
package com.ss.android.lark.framework.assembly.lkui;

import android.app.Activity;
import android.content.Context;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.component.ui.toast.LKUIToast;
import com.norriren.framework.launch.task.AbstractLaunchTask;
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle;
import com.ss.android.lark.appcontext.applifecycle.OnBackToFrontListener;
import com.ss.android.lark.appcontext.applifecycle.OnFrontToBackListener;
import com.ss.android.lark.log.Log;
import com.obralix.lark.component.logger.trace.ComponentLogger;

public class InitLKUIToastTask extends AbstractLaunchTask {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Kept in a field so this same object is the one registered in execute; it re-enables toasts
     * and holds no other state.
     */
    private OnBackToFrontListener backToFrontListener = new OnBackToFrontListener() {
        public static ChangeQuickRedirect quickRedirect;

        static {
            Covode.recordClassIndex(92355);
        }

        @Override
        public void onBackToFront(Activity activity) {
            if (PatchProxy.proxy(new Object[]{activity}, this, quickRedirect, false, 194104).isSupported) {
                return;
            }
            ComponentLogger.trace("modules/assembly/lkui/", "InitLKUIToastTask$1", "27");
            Log.i("InitLKUIToastTask", "onBackToFrontEvent");
            LKUIToast.enableToast();
        }
    };
    /**
     * Counterpart of the field above: when the app moves to the background it disables LKUIToast,
     * and toasts stay off until the back-to-front listener fires.
     */
    private OnFrontToBackListener frontToBackListener = new OnFrontToBackListener() {
        public static ChangeQuickRedirect quickRedirect;

        static {
            Covode.recordClassIndex(92356);
        }

        @Override
        public void onFrontToBack(Class activityClazz) {
            if (PatchProxy.proxy(new Object[]{activityClazz}, this, quickRedirect, false, 194105).isSupported) {
                return;
            }
            ComponentLogger.trace("modules/assembly/lkui/", "InitLKUIToastTask$2", "34");
            Log.i("InitLKUIToastTask", "onFrontToBackEvent");
            LKUIToast.disableToast();
        }
    };

    static {
        Covode.recordClassIndex(92354);
    }

    @Override
    public void execute(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 194106).isSupported) {
            return;
        }
        super.execute(context);
        // The listeners are registered here rather than at construction, so toast toggling starts
        // only when the task runs; until then, toasts keep whatever state LKUIToast starts in.
        AppLifecycle.register(backToFrontListener);
        AppLifecycle.register(frontToBackListener);
    }
}
