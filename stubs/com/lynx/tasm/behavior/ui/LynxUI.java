package com.lynx.tasm.behavior.ui;

import android.content.Context;
import android.view.View;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.JavaOnlyMap;
import com.lynx.react.bridge.ReadableMap;
import com.lynx.tasm.behavior.LynxContext;

/** Stand-in for the Lynx engine's element UI drawn by one Android view, created on first use. */
public abstract class LynxUI<T extends View> extends LynxBaseUI {
    protected T mView;

    protected LynxUI(LynxContext context) {
        super(context);
    }

    protected abstract View createView(Context context);

    @SuppressWarnings("unchecked")
    public void initialize() {
        if (mView == null) {
            mView = (T) createView(mContext);
        }
    }

    public T getView() {
        return mView;
    }

    @Override
    public void requestUIInfo(ReadableMap params, Callback callback) {
        JavaOnlyMap info = new JavaOnlyMap();
        if (mView != null) {
            info.put("width", mView.getWidth());
            info.put("height", mView.getHeight());
        }
        if (callback != null) {
            callback.invoke(0, info);
        }
    }
}
