package dagger.hilt.android.internal.c;

import android.content.Context;

/**
 * The code's obfuscated name for Hilt's ApplicationContextModule: binds the application context
 * into the component that is built with it.
 */
public final class c_2 {
    private final Context applicationContext;

    public c_2(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public Context provideContext() {
        return applicationContext;
    }
}
