package com.ss.android.lark.appcontext.applifecycle;

/**
 * Told when the app moves to the background, with the class of the last activity that stopped.
 */
public interface OnFrontToBackListener {
    void onFrontToBack(Class activityClazz);
}
