/*
 * Shows audit debug toasts only on debug or development builds, and only when a stored toast
 * switch is on. One lazily created instance keeps the application context, the build flags read
 * once at creation, and a main-thread Handler. Callers on any thread can post hints, and the hints
 * are shown on the main thread. The storage config is fetched from AuditManager while the instance
 * is being built.
 */
package com.ss.android.lark.audit.debug;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.component.universe_design.toast.UDToast;
import com.norriren.framework.utils.DevEnvUtil;
import com.ss.android.lark.audit.AuditDependency;
import com.ss.android.lark.audit.AuditManager;

/**
 * 审计debug模式下的toast提示工具类
 */
public class DebugToastHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Marked volatile so the double-checked locking in getInstance never publishes a half-built
     * instance.
     */
    private static volatile DebugToastHelper instance;
    // debug模式开关
    private boolean debugMode;
    private boolean developPackage;
    private Context context;
    private Handler handler;

    private AuditDependency.AuditStorageConfig dependency;

    static {
        Covode.recordClassIndex(64398);
    }

    private DebugToastHelper(Context context) {
        // Keeps the application context so the singleton does not hold on to an activity it was
        // given.
        this.context = context.getApplicationContext();
        debugMode = DevEnvUtil.isDebugMode(context);
        developPackage = DevEnvUtil.isDevelopPackage(context);
        handler = new Handler(Looper.getMainLooper());
        dependency = AuditManager.getInstance().getDependency().getStorageConfig();
    }

    public static DebugToastHelper getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 118039);
        if (result.isSupported) {
            return (DebugToastHelper) result.result;
        }
        // The context from the first call builds the instance, and later calls ignore their
        // context argument.
        if (instance == null) {
            synchronized (DebugToastHelper.class) {
                if (instance == null) {
                    instance = new DebugToastHelper(context);
                }
            }
        }
        return instance;
    }

    private void showToast(String hint) {
        if (PatchProxy.proxy(new Object[]{hint}, this, changeQuickRedirect, false, 118040).isSupported) {
            return;
        }
        UDToast.show(context, hint);
    }

    public void postDebugToast(String hint) {
        if (PatchProxy.proxy(new Object[]{hint}, this, changeQuickRedirect, false, 118041).isSupported) {
            return;
        }
        // The switch is read from the store on every post, so toggling it takes effect without
        // recreating the helper. It defaults to off.
        if (isDebugEnabled() && dependency.getStore().getBoolean("toastSwitch_AuthoritySDK_Debug", false)) {
            // Posting to the main looper lets background threads show toasts.
            handler.post(() -> showToast(hint));
        }
    }

    public boolean isDebugEnabled() {
        return debugMode || developPackage;
    }
}
