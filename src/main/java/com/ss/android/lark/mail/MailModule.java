package com.ss.android.lark.mail;

import android.content.Context;
import android.content.Intent;

import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.impl.entity.MailAccountInfo;
import com.ss.android.lark.mail.impl.entity.UserType;
import com.ss.android.lark.mail.impl.service.AccountService;
import com.ss.android.lark.mail.impl.service.MailServiceManager;
import com.ss.android.lark.mail.impl.service.push.PushProcessManager;
import com.ss.android.lark.utils.LarkContext;

import java.util.List;

/**
 * The mail module: started once by the module loader, it registers its push processors and loads
 * the user's mail accounts and settings; other modules ask it whether the mail tab is shown and
 * for the app's pages it opens.
 */
public final class MailModule {
    private static final String TAG = "MailModule";
    private static final MailModule INSTANCE = new MailModule();

    private final MainDependency mainDependency = new MainDependency();
    private volatile boolean initialized;

    private MailModule() {
    }

    public static MailModule getInstance() {
        return INSTANCE;
    }

    /** Starts the module; later calls do nothing. */
    public static synchronized void init(Context context) {
        if (INSTANCE.initialized) {
            return;
        }
        INSTANCE.initialized = true;
        Log.i(TAG, "init");
        PushProcessManager.getInstance().initPush();
        AccountService.getInstance().loadAccounts(new IGetDataCallback<List<MailAccountInfo>>() {
            @Override
            public void onSuccess(List<MailAccountInfo> accounts) {
                Log.i(TAG, "accounts loaded: " + accounts.size());
                MailServiceManager.getInstance().reloadSetting(null);
            }

            @Override
            public void onError(ErrorResult errorResult) {
                Log.e(TAG, "cannot load the mail accounts", errorResult);
            }
        });
    }

    public static boolean isInitialized() {
        return INSTANCE.initialized;
    }

    /** The mail tab is shown once the user has a mail account with a primary address. */
    public static boolean isMailTabVisible() {
        MailAccountInfo account = AccountService.getInstance().getCurrentAccount();
        return account != null && account.getUserType() != UserType.NO_PRIMARY_ADDRESS_USER;
    }

    public MainDependency getMainDependency() {
        return mainDependency;
    }

    /** The app's main page, which holds the tabs. */
    public static class MainDependency {
        public Intent getMainIntent() {
            Context context = LarkContext.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                intent = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return intent;
        }

        /** The main page, opened at its mail tab. */
        public Intent getMailTabIntent() {
            return getMainIntent().putExtra("tab", "mail");
        }
    }
}
