package com.bytedance.lark.webview.container.impl;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/** The more button of the web container's title bar, which opens the page's menu. */
public class WebMoreMenuView extends AppCompatImageView {
    private boolean menuEnabled = true;

    public WebMoreMenuView(Context context) {
        super(context);
    }

    public void setMenuEnabled(boolean enabled) {
        menuEnabled = enabled;
        setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.4f);
    }

    public boolean isMenuEnabled() {
        return menuEnabled;
    }

    public void setMoreDrawableResource(int resId) {
        setImageResource(resId);
    }
}
