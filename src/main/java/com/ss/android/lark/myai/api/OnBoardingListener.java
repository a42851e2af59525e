package com.ss.android.lark.myai.api;

import com.norriren.framework.callback.Entity.ErrorResult;

/** Told how the My AI onboarding ended: finished, with the chat mode it opened (if any), failed, or left. */
public interface OnBoardingListener {
    void onComplete(String chatModeId);

    default void onError(ErrorResult err) {
    }

    default void onExit() {
    }
}
