package com.bytedance.ee.util.app;

import android.app.Application;
import android.content.Context;

import com.ss.android.lark.utils.LarkContext;

/** The running application, under the names the documents read it by; set once the app has started. */
public final class AppContextHolder {
    public static Application application = LarkContext.getApplication();
    public static Application baseApplication = application;
    public static Context appContext = application;
    public static Context context = application;

    private AppContextHolder() {
    }
}
