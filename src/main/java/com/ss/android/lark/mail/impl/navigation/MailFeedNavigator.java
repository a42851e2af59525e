package com.ss.android.lark.mail.impl.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ss.android.lark.mail.MailModule;
import com.ss.android.lark.utils.LarkContext;

/**
 * Opens the pages of the mail module.
 */
public final class MailFeedNavigator {
    public static final String EXTRA_OAUTH_URL = "mail_oauth_url";
    public static final String EXTRA_OAUTH_STATE = "mail_oauth_state";

    private MailFeedNavigator() {
    }

    private static void start(Context context, Intent intent) {
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            LarkContext.getApplication().startActivity(intent);
        }
    }

    /** Opens the mail tab to finish a third-party login with the provider's redirect. */
    public static void openLogin(Activity activity, String url, String state) {
        Intent intent = MailModule.getInstance().getMainDependency().getMailTabIntent()
                .putExtra(EXTRA_OAUTH_URL, url)
                .putExtra(EXTRA_OAUTH_STATE, state);
        start(activity, intent);
    }
}
