package com.oubowu.stickyitemdecoration;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the sticky-header library's container (not served by Maven Central): the view over
 * a list that shows the pinned header; its callback fills the header for the pinned position.
 */
public class StickyHeadContainer extends FrameLayout {
    public interface DataCallback {
        void onDataChange(int pos);
    }

    private DataCallback dataCallback;
    private int shownPosition = -1;

    public StickyHeadContainer(Context context) {
        this(context, null);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    /** Forgets the shown position and offset, so the next pin fills the header again. */
    public void reset() {
        shownPosition = -1;
        setTranslationY(0);
    }

    void show(int position, int offset) {
        if (position != shownPosition && dataCallback != null) {
            shownPosition = position;
            dataCallback.onDataChange(position);
        }
        setTranslationY(offset);
    }
}
