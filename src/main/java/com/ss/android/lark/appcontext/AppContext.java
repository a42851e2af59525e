package com.ss.android.lark.appcontext;

import com.ss.android.lark.component.appcontext.LarkAppContext;

/** The app as its servers know it: the app id of this build (the same id is the default). */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    private AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public int getAppId() {
        return LarkAppContext.getInstance().appIdInfo().getAppId();
    }

    public int getDefaultAppId() {
        return getAppId();
    }
}
