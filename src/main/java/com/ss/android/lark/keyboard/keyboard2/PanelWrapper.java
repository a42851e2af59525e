package com.ss.android.lark.keyboard.keyboard2;

import android.content.Context;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.ss.android.lark.keyboard.Keyboard;

import java.util.ArrayList;
import java.util.List;

/**
 * The view below a keyboard that holds its panels and makes room for the system IME; it tells
 * its listeners the height it takes, at once or animated.
 */
public abstract class PanelWrapper extends FrameLayout implements IImeWrapper {
    /** Told of the height the wrapper takes below the keyboard. */
    public interface WrapperListener {
        void onHeightChanged(int height);

        void onHeightAnimation(int startHeight, int endHeight, long duration, Interpolator interpolator);
    }

    private final List<WrapperListener> listeners = new ArrayList<>();
    private Keyboard keyboard;

    public PanelWrapper(Context context) {
        super(context);
    }

    public void addPanelListener(WrapperListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePanelListener(WrapperListener listener) {
        listeners.remove(listener);
    }

    protected void notifyHeightChanged(int height) {
        for (WrapperListener listener : new ArrayList<>(listeners)) {
            listener.onHeightChanged(height);
        }
    }

    protected void notifyHeightAnimation(int startHeight, int endHeight, long duration, Interpolator interpolator) {
        for (WrapperListener listener : new ArrayList<>(listeners)) {
            listener.onHeightAnimation(startHeight, endHeight, duration, interpolator);
        }
    }

    /** The view the panels show in. */
    public abstract View getPanel();

    public abstract boolean isAnimating();

    @Override
    public Keyboard getKeyboard() {
        return keyboard;
    }

    @Override
    public void setKeyboard(Keyboard keyboard) {
        this.keyboard = keyboard;
    }
}
