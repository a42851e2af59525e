/*
 * Binds the three container fields of FuncKeyboardComponent to views of its inflated layout, each
 * looked up by id and checked for type; unbind may run once only.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.funckeyboard;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ss.android.lark.jxlh.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The view binding that annotation processing makes for the @BindView fields of
 * FuncKeyboardComponent: the containers of its layout.
 */
public class FuncKeyboardComponent_ViewBinding implements Unbinder {
    private FuncKeyboardComponent target;

    public FuncKeyboardComponent_ViewBinding(FuncKeyboardComponent target, View source) {
        this.target = target;
        // Each lookup fails when the id has no view under source or that view is not of the class
        // given, and the quoted field name goes into the error.
        target.mMenuContainer = Utils.findRequiredViewAsType(source, R.id.mMenuContainer, "field 'mMenuContainer'", FrameLayout.class);
        target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.mRootContainer, "field 'mRootContainer'", ConstraintLayout.class);
        target.mSwitcherContainer = Utils.findRequiredViewAsType(source, R.id.mSwitcherContainer, "field 'mSwitcherContainer'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Only this reference is dropped; the component's container fields keep their views.
        target = null;
    }
}
