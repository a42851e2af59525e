package com.ss.android.vc.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.ss.android.vc.framework.window.FloatWindowManager;

/**
 * A layer whose one child (the content) floats over the page: the user drags it, it keeps to a
 * margin from the bottom until moved, and stays between {@link #getMinTop()} and
 * {@link #getMaxBottom()}. The content is placed by its left and top margins.
 */
public class VCFloatLayout extends FrameLayout {
    /** Which side a released content snaps to. */
    public enum StickyMode {
        NONE, LEFT_RIGHT
    }

    /** A float layout that follows the meeting's float window mode. */
    public interface FloatWindowListener {
    }

    /** Told when the user drags the content. */
    public interface FloatViewListener {
        void onFloatViewMoved(int left, int top);
    }

    /** Told once the content is placed after {@link #reinit}. */
    public interface Callback {
        void onReady();
    }

    /** Told of the user's touches on the content. */
    public interface TouchEventListener {
        void onMove();

        void onTouchDown(boolean touchEdge);

        void onTouchUp(boolean touchEdge);
    }

    private FloatViewListener floatViewListener;
    private TouchEventListener touchEventListener;
    private StickyMode stickyMode = StickyMode.LEFT_RIGHT;
    private boolean enableOverDrag;
    private int horizontalPadding;
    private boolean beyondScreen;
    private boolean needOverShoot = true;
    private boolean attachVertically;
    private boolean attachToBottom = true;
    private boolean movedByUser;
    private int contentBottomMargin;
    private int bottomGravity = Gravity.START;
    private boolean dragging;
    private boolean touchingContent;
    private float downX;
    private float downY;
    private int downLeft;
    private int downTop;
    private final int touchSlop;

    public VCFloatLayout(Context context) {
        this(context, null);
    }

    public VCFloatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VCFloatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setFloatViewListener(FloatViewListener listener) {
        this.floatViewListener = listener;
    }

    public void setOnTouchEventlistener(TouchEventListener listener) {
        this.touchEventListener = listener;
    }

    public void setStickyMode(StickyMode stickyMode) {
        this.stickyMode = stickyMode;
    }

    /** Whether the content may be dragged past the top and bottom limits. */
    public void setEnableOverDrag(boolean enableOverDrag) {
        this.enableOverDrag = enableOverDrag;
    }

    /** The space kept between the content and the layer's left and right edges. */
    public void setCalculateHorizontalPadding(int padding) {
        this.horizontalPadding = padding;
    }

    /** Whether the content may go partly off the layer's sides. */
    public void setBeyondScreen(boolean beyondScreen) {
        this.beyondScreen = beyondScreen;
    }

    public void setNeedOverShoot(boolean needOverShoot) {
        this.needOverShoot = needOverShoot;
    }

    /** Whether the content is placed by its distance from the bottom (rather than the top). */
    public void setAttachVertically(boolean attachVertically) {
        this.attachVertically = attachVertically;
    }

    /** Whether the content keeps to its bottom margin when the layer changes. */
    public void setAttachToBottom(boolean attachToBottom) {
        this.attachToBottom = attachToBottom;
    }

    public boolean isMovedByUser() {
        return movedByUser;
    }

    public int getContentBottomMargin() {
        return contentBottomMargin;
    }

    /** The floating child, or null before it is added. */
    public View getContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public FrameLayout.LayoutParams getFloatChildLayoutParams() {
        View content = getContentView();
        if (content == null || !(content.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return null;
        }
        return (FrameLayout.LayoutParams) content.getLayoutParams();
    }

    public boolean isFloatWindowMode() {
        return FloatWindowManager.Instance.isFloatWindowMode();
    }

    /** The lowest top the content may have. */
    public int getMinTop() {
        return 0;
    }

    /** The highest bottom the content may have. */
    public int getMaxBottom() {
        return getHeight();
    }

    /** Keeps the content's margins inside the limits; subclasses add their own. */
    public FrameLayout.LayoutParams constrainLayoutParams(FrameLayout.LayoutParams params) {
        View content = getContentView();
        int width = content == null ? 0 : content.getWidth();
        int height = content == null ? 0 : content.getHeight();
        if (!beyondScreen && getWidth() > 0) {
            params.leftMargin = Math.max(0, Math.min(params.leftMargin, getWidth() - width));
        }
        if (!enableOverDrag && getHeight() > 0) {
            params.topMargin = Math.max(getMinTop(), Math.min(params.topMargin, getMaxBottom() - height));
        }
        return params;
    }

    /** Places the content's top-left corner at the given point of the layer. */
    public void moveTo(int left, int top) {
        View content = getContentView();
        FrameLayout.LayoutParams params = getFloatChildLayoutParams();
        if (content == null || params == null) {
            return;
        }
        params.gravity = Gravity.TOP | Gravity.START;
        params.leftMargin = left;
        params.topMargin = top;
        content.setLayoutParams(constrainLayoutParams(params));
    }

    /** Keeps the content the given distance above the bottom, at the given side. */
    public void updateBottomMargin(int bottomMargin, int gravity) {
        this.contentBottomMargin = bottomMargin;
        this.bottomGravity = gravity;
        this.attachToBottom = true;
        this.movedByUser = false;
        placeAtBottom();
    }

    private void placeAtBottom() {
        View content = getContentView();
        if (content == null || getHeight() == 0) {
            return;
        }
        int left = (bottomGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.END
                ? getWidth() - content.getWidth() - horizontalPadding : horizontalPadding;
        moveTo(left, getHeight() - contentBottomMargin - content.getHeight());
    }

    /** Sets the content's layout anew, then places it and tells the callback. */
    public void reinit(FrameLayout.LayoutParams params, final Callback callback) {
        View content = getContentView();
        if (content != null && params != null) {
            content.setLayoutParams(params);
        }
        post(() -> {
            onViewReady();
            if (callback != null) {
                callback.onReady();
            }
        });
    }

    /** Called once the content is laid out in the layer. */
    public void onViewReady() {
        if (attachToBottom && !movedByUser) {
            placeAtBottom();
        }
    }

    /** A turned screen puts the content back at its bottom margin. */
    public void onOrientationChanged(boolean landscape) {
        movedByUser = false;
        attachToBottom = true;
        post(this::placeAtBottom);
    }

    public void release() {
        floatViewListener = null;
        touchEventListener = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (attachToBottom && !movedByUser) {
            post(this::placeAtBottom);
        }
    }

    private void notifyTapUp() {
        if (touchingContent && touchEventListener != null) {
            touchEventListener.onTouchUp(false);
        }
        touchingContent = false;
    }

    private boolean isOnContent(MotionEvent event) {
        View content = getContentView();
        return content != null && content.getVisibility() == VISIBLE
                && event.getX() >= content.getLeft() && event.getX() < content.getRight()
                && event.getY() >= content.getTop() && event.getY() < content.getBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                touchingContent = isOnContent(event);
                if (touchingContent) {
                    FrameLayout.LayoutParams params = getFloatChildLayoutParams();
                    downX = event.getRawX();
                    downY = event.getRawY();
                    downLeft = params == null ? 0 : params.leftMargin;
                    downTop = params == null ? 0 : params.topMargin;
                    if (touchEventListener != null) {
                        touchEventListener.onTouchDown(false);
                    }
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getRawX() - downX) > touchSlop || Math.abs(event.getRawY() - downY) > touchSlop) {
                    dragging = true;
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                notifyTapUp();
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                notifyTapUp();
            }
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                movedByUser = true;
                attachToBottom = false;
                moveTo(downLeft + (int) (event.getRawX() - downX), downTop + (int) (event.getRawY() - downY));
                FrameLayout.LayoutParams moved = getFloatChildLayoutParams();
                if (floatViewListener != null && moved != null) {
                    floatViewListener.onFloatViewMoved(moved.leftMargin, moved.topMargin);
                }
                if (touchEventListener != null) {
                    touchEventListener.onMove();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (stickyMode == StickyMode.LEFT_RIGHT) {
                    FrameLayout.LayoutParams params = getFloatChildLayoutParams();
                    View content = getContentView();
                    if (params != null && content != null) {
                        boolean toLeft = params.leftMargin + content.getWidth() / 2 < getWidth() / 2;
                        moveTo(toLeft ? horizontalPadding : getWidth() - content.getWidth() - horizontalPadding, params.topMargin);
                    }
                }
                if (touchEventListener != null) {
                    touchEventListener.onTouchUp(false);
                }
                return true;
            default:
                return true;
        }
    }
}
