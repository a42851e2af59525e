package com.ss.android.lark.language.api;

import android.app.Application;

/** Told once the app's language is loaded. */
public interface LanguageLoadListener {
    void onLoaded(Application application);
}
