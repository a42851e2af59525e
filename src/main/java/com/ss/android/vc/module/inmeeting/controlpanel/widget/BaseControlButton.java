package com.ss.android.vc.module.inmeeting.controlpanel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ss.android.vc.module.inmeeting.controlpanel.base.ControlType;
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepo;

/**
 * A button of the meeting's control panel: its layout (inflated into it), its type, and the panel
 * state it draws from. T is the kind of its main icon view.
 */
public abstract class BaseControlButton<T extends View> extends FrameLayout {
    public final ControlType type;
    protected PanelRepo panelRepo;
    private boolean unboundOnDetach;

    public BaseControlButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, ControlType type) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.type = type;
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
    }

    public ControlType getType() {
        return type;
    }

    public PanelRepo getPanelRepo() {
        return panelRepo;
    }

    /** Binds the button to the panel's state: it draws from it from now on. */
    public void setPanelRepo(PanelRepo panelRepo) {
        unbind();
        unbindListeners();
        this.panelRepo = panelRepo;
        unboundOnDetach = false;
        init();
        bindListeners();
    }

    public abstract int getLayoutId();

    public void init() {
    }

    public void unbind() {
    }

    public void bindListeners() {
    }

    public void unbindListeners() {
    }

    public TextView getTextView() {
        return null;
    }

    public View getMainIcon() {
        return null;
    }

    /** The alpha of an icon drawn at 80%. */
    public float getAlpha08() {
        return 0.8f;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (unboundOnDetach && panelRepo != null) {
            unboundOnDetach = false;
            init();
            bindListeners();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbind();
        unbindListeners();
        unboundOnDetach = true;
    }
}
