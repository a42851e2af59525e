package com.ss.android.lark.mail.impl.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.ss.android.lark.mail.impl.entity.MailAccountInfo;
import com.ss.android.lark.mail.impl.service.AccountService;
import com.ss.android.lark.utils.LarkContext;

/**
 * The environment the mail module runs in: the user's own account, and whether the device is a
 * restricted one.
 */
public final class MailEnvUtils {
    private MailEnvUtils() {
    }

    /** The user's own (not shared) account, or "" before the accounts have loaded. */
    public static String getDefaultAccountId() {
        for (MailAccountInfo account : AccountService.getInstance().getAccounts()) {
            if (!account.isShared() && account.getAccountId() != null) {
                return account.getAccountId();
            }
        }
        return "";
    }

    /** A device with little memory, where pages are not prepared ahead. */
    public static boolean isRestrictedEnv() {
        ActivityManager manager = (ActivityManager) LarkContext.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }
}
