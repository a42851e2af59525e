package com.lynx.tasm.behavior;

import android.view.View;

import com.lynx.tasm.behavior.shadow.ShadowNode;
import com.lynx.tasm.behavior.ui.LynxUI;

/**
 * Stand-in for the Lynx engine's Behavior: binds an element tag to the native UI that draws it.
 * a(context) creates the UI, a() its layout node (none by default).
 */
public abstract class a_2 {
    private final String name;

    public a_2(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public LynxUI<? extends View> a(LynxContext context) {
        return null;
    }

    public ShadowNode a() {
        return null;
    }
}
