/*
 * Extends CommonTitleBar by adding a hidden close icon to its first child and a hidden,
 * bottom-centred subtitle to the bar itself. Colour, icon and listener setters forward to the base
 * bar's views. The shadow flag sets elevation, while the divider, blur and floating flags are only
 * stored. actionCount follows addAction and removeAllActions so hasActions can answer without
 * asking the base bar.
 */
package com.bytedance.lark.webview.container.impl;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.lark.ui.CommonTitleBar;
import com.ss.android.lark.widget.listener.OnSingleClickListener;

/**
 * The web container's title bar: a common title bar with a back button, a close button, a
 * subtitle, and the looks that pages may change (colours, shadow, blur, floating).
 */
public class WebTitleBar extends CommonTitleBar {
    private final ImageView closeView;
    private final TextView subtitleView;
    private boolean dividerVisible = true;
    private boolean shadowEnabled;
    private boolean blurEnabled;
    private boolean floating;
    private int actionColor;
    private int actionCount;

    public WebTitleBar(Context context) {
        this(context, null);
    }

    public WebTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The close icon starts GONE and is shown only once setCloseIcon receives a non-null
        // drawable.
        closeView = new ImageView(context);
        closeView.setVisibility(GONE);
        ((ViewGroup) getChildAt(0)).addView(closeView);
        subtitleView = new TextView(context);
        subtitleView.setVisibility(GONE);
        addView(subtitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL));
    }

    /**
     * This relies on the base layout keeping the left text at index 1 of its first child. If that
     * layout changes, this cast or index fails.
     */
    private TextView leftTextView() {
        return (TextView) ((ViewGroup) getChildAt(0)).getChildAt(1);
    }

    public void setDividerVisible(boolean visible) {
        dividerVisible = visible;
    }

    public boolean isDividerVisible() {
        return dividerVisible;
    }

    public void setTitleColor(int color) {
        setMainTitleColor(color);
    }

    public void setLeftTextColor(ColorStateList colors) {
        leftTextView().setTextColor(colors);
    }

    public void setRightTextColor(ColorStateList colors) {
        getRightText().setTextColor(colors);
    }

    public void setBackIconResource(int resId) {
        setLeftImageResource(resId);
    }

    public void setCloseIcon(Drawable drawable) {
        closeView.setImageDrawable(drawable);
        closeView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setBackClickListener(OnSingleClickListener listener) {
        setLeftClickListener(listener);
    }

    public void setCloseClickListener(OnSingleClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
        // A null or empty subtitle both hide the view, and the text is still set first.
        subtitleView.setVisibility(subtitle == null || subtitle.isEmpty() ? GONE : VISIBLE);
    }

    public void setActionColor(int color) {
        actionColor = color;
        // This sets the right text's colour immediately. A later setRightTextColor replaces it,
        // and the reverse also holds.
        getRightText().setTextColor(color);
    }

    public void setFloating(boolean floating) {
        this.floating = floating;
    }

    public boolean isFloating() {
        return floating;
    }

    public void setShadowEnabled(boolean enabled) {
        shadowEnabled = enabled;
        // Converts 4 dp to pixels. At density 3.0 the elevation is 12 px, and disabling the shadow
        // sets it to 0.
        setElevation(enabled ? 4 * getResources().getDisplayMetrics().density : 0);
    }

    public void setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
    }

    public void setMoreButtonVisible(boolean visible) {
        // The more button is the base bar's right text. GONE, rather than INVISIBLE, also frees
        // its space.
        getRightText().setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public View addAction(Action action) {
        // Only removeAllActions resets the count, so hasActions stays true until it is called.
        actionCount++;
        return super.addAction(action);
    }

    @Override
    public void removeAllActions() {
        actionCount = 0;
        super.removeAllActions();
    }

    public boolean hasActions() {
        return actionCount > 0;
    }
}
