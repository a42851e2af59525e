/*
 * Serves as the entry point for incoming notices and for restarting push delivery. The constructor
 * creates one SettingsStore, shares it with the SecretGroup that every handleNotice call forwards
 * to, and then registers a user-switch listener. On a user switch, startOfflinePush is posted to
 * the UI callback executor, which moves the work to a fixed thread pool. There the notification
 * manager is refreshed only if canShowNotification allows it, while offline push is enabled in
 * every case.
 */
package com.ss.android.lark.notification.dispatch;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.callback.UICallbackExecutor;
import com.norriren.framework.thread.CoreThreadPool;
import com.norriren.framework.utils.RomUtils;
import com.ss.android.lark.notification.dependency.utils.ApplicationUtils;
import com.ss.android.lark.notification.dependency.utils.UserSwitchUtils;
import com.ss.android.lark.notification.export.entity.Notice;
import com.ss.android.lark.notification_api.CurrentProcess;
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.SwitchUserResult;
import com.ss.android.lark.utils.ApiUtils;
import com.ss.android.lark.utils.notification.NotificationManagerWrapper;
import com.ss.android.lark.vc.api.IVCApi;
import com.ss.lark.android.module.offlinepush.OfflinePush;

public class NotificationHandler {
    public static ChangeQuickRedirect patchRedirect;
    private SettingsStore settingsStore;
    private SecretGroup noticeHandler;

    static {
        Covode.recordClassIndex(117555);
    }

    public NotificationHandler() {
        this.settingsStore = new SettingsStore();
        this.noticeHandler = new SecretGroup(settingsStore);
        // Each user switch triggers startOfflinePush, and no shown code removes this listener.
        UserSwitchUtils.addUserSwitchListener(switchResult -> onUserSwitch(switchResult));
    }

    private void onUserSwitch(SwitchUserResult switchResult) {
        if (PatchProxy.proxy(new Object[] { switchResult }, this, patchRedirect, false, 267521).isSupported) {
            return;
        }
        UICallbackExecutor.execute(() -> {
            startOfflinePush();
        });
    }

    public void startOfflinePush() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 267518).isSupported) {
            return;
        }
        CoreThreadPool.getDefault().getFixedThreadPool().execute(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            static {
                Covode.recordClassIndex(117556);
            }

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 267517).isSupported) {
                    return;
                }
                Application context = ApplicationUtils.getApplication();
                // The refresh is skipped on a VOIP launch or a locked keyguard, but the
                // enableFinalPush call below still runs.
                if (canShowNotification(context)) {
                    NotificationManagerWrapper.getInstance(context).refresh();
                }
                OfflinePush.getInstance().enableFinalPush(context);
            }
        });
    }

    public void handleNotice(Notice notice, CurrentProcess who) {
        if (PatchProxy.proxy(new Object[]{notice, who}, this, patchRedirect, false, 267522).isSupported) {
            return;
        }
        // Routing and display decisions are left to the SecretGroup, which shares this handler's
        // SettingsStore.
        noticeHandler.handleNotice(notice, who);
    }

    public boolean canShowNotification(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 267520);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // A launch from VOIP suppresses notifications outright, before any keyguard check.
        IVCApi api = ApiUtils.getApi(IVCApi.class);
        if (api.isLaunchFromVOIP()) {
            return false;
        }
        // The keyguard is consulted only on ROMs that RomUtils flags, and everywhere else the
        // answer is true. A missing KeyguardManager counts as unlocked and yields true, while any
        // exception during the query yields false.
        if (RomUtils.needCheckKeyguard()) {
            boolean locked = false;
            try {
                KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                if (keyguard != null) {
                    locked = keyguard.isKeyguardLocked();
                }
            } catch (Exception e) {
                return false;
            }
            return !locked;
        }
        return true;
    }
}
