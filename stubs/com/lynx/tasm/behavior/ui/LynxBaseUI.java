package com.lynx.tasm.behavior.ui;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.JavaOnlyMap;
import com.lynx.react.bridge.ReadableMap;
import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.event.LynxEventDetail;

/**
 * Stand-in for the Lynx engine's base of native element UIs, with the UI methods that a page's JS
 * may call. Answers use the engine's codes: 0 success, 3 unknown method, 4 not supported.
 */
public abstract class LynxBaseUI {
    public LynxContext mContext;

    protected LynxBaseUI(LynxContext context) {
        this.mContext = context;
    }

    public LynxContext getLynxContext() {
        return mContext;
    }

    /** Handles a touch event on the element; false leaves it to the engine. */
    public boolean dispatchEvent(LynxEventDetail event) {
        return false;
    }

    /** Takes the data that layout computed for the element. */
    public void updateExtraData(Object extraData) {
    }

    public void requestUIInfo(ReadableMap params, Callback callback) {
        answer(callback, 0, new JavaOnlyMap());
    }

    public void innerText(ReadableMap params, Callback callback) {
        answer(callback, 4, null);
    }

    public void boundingClientRect(ReadableMap params, Callback callback) {
        answer(callback, 4, null);
    }

    public void fetchAccessibilityTargets(ReadableMap params, Callback callback) {
        answer(callback, 4, null);
    }

    public void scrollIntoView(ReadableMap params) {
    }

    public void takeScreenshot(ReadableMap params, Callback callback) {
        answer(callback, 4, null);
    }

    public void requestAccessibilityFocus(ReadableMap params, Callback callback) {
        answer(callback, 4, null);
    }

    private static void answer(Callback callback, int code, Object data) {
        if (callback != null) {
            callback.invoke(code, data);
        }
    }
}
