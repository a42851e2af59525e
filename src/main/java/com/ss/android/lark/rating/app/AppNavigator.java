package com.ss.android.lark.rating.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.ss.android.lark.log.Log;
import com.ss.android.lark.utils.LarkContext;

/**
 * Starts the pages that the rating guide leads to (such as the app store's page), from the
 * application context.
 */
public final class AppNavigator {
    private static final AppNavigator INSTANCE = new AppNavigator();

    private AppNavigator() {
    }

    public static AppNavigator getInstance() {
        return INSTANCE;
    }

    public void startActivity(Intent intent) {
        Intent start = new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            LarkContext.getApplication().startActivity(start);
        } catch (ActivityNotFoundException e) {
            Log.e("AppNavigator", "no page for " + intent, e);
        }
    }
}
