package com.ss.android.lark.chat.chatwindow.biz.component.titlebar;

import android.view.View;

import com.ss.android.lark.jxlh.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The view binding that annotation processing makes for the @BindView field of
 * FloatTitleBarComponent: the cancel view of its layout.
 */
public class FloatTitleBarComponent_ViewBinding implements Unbinder {
    private FloatTitleBarComponent target;

    public FloatTitleBarComponent_ViewBinding(FloatTitleBarComponent target, View source) {
        this.target = target;
        target.mFloatCancel = Utils.findRequiredView(source, R.id.float_titlebar_cancel, "field 'mFloatCancel'");
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mFloatCancel = null;
        target = null;
    }
}
