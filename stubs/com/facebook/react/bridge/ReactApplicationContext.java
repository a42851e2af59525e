package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

/** Stands in for React Native's application context: the Android context of a React host. */
public class ReactApplicationContext extends ContextWrapper {
    public ReactApplicationContext(Context base) {
        super(base);
    }
}
