package com.ss.android.lark.appcontext.applifecycle;

import android.app.Activity;

/**
 * Told when the app returns to the front, with the activity that brought it there.
 */
public interface OnBackToFrontListener {
    void onBackToFront(Activity activity);
}
