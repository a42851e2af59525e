package com.ss.android.vc.meeting.basedialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.vc.common.utils.ViewUtils;
import com.ss.android.vc.meeting.basedialog.fullscreen.FullscreenAnimationListener;

/**
 * The frame a pad dialog is drawn in, inside the activity's own view tree: a dimmed background
 * and the content, which slides in from the bottom or from the right.
 */
public class PadDialogFrame extends FrameLayout {
    public enum AnimationType {
        BOTTOM_IN_OUT, RIGHT_IN_OUT
    }

    private static final long ANIMATION_MILLIS = 250L;

    private final Activity activity;
    private final FrameLayout contentContainer;
    private AnimationType animationType = AnimationType.BOTTOM_IN_OUT;
    private BaseDialog2.Listener dismissListener;
    private FullscreenAnimationListener inAnimationListener;
    private View contentView;
    private boolean dismissing;

    public PadDialogFrame(Activity activity) {
        super(activity);
        this.activity = activity;
        this.contentContainer = new FrameLayout(activity);
    }

    public void initView() {
        setDialogBackground(true);
        setClickable(true);
        setOnClickListener(v -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            } else {
                dismiss();
            }
        });
        addView(contentContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setContentView(View view) {
        contentView = view;
        contentContainer.removeAllViews();
        if (view != null) {
            // The content takes its own taps; the rest of the frame closes the dialog.
            view.setClickable(true);
            contentContainer.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    public View getContentView() {
        return contentView;
    }

    public void setOnDismissListener(BaseDialog2.Listener listener) {
        this.dismissListener = listener;
    }

    public void setAnimationType(AnimationType type) {
        this.animationType = type;
    }

    public void setInAnimationListener(FullscreenAnimationListener listener) {
        this.inAnimationListener = listener;
    }

    /** Slides the content in; the listener is told as the animation starts, moves and ends. */
    public void show() {
        dismissing = false;
        ValueAnimator animator = ValueAnimator.ofInt(100, 0);
        animator.setDuration(ANIMATION_MILLIS);
        FullscreenAnimationListener listener = inAnimationListener;
        if (listener != null) {
            listener.onAnimationStart();
        }
        animator.addUpdateListener(a -> {
            int value = (int) a.getAnimatedValue();
            float offset = value / 100f;
            if (animationType == AnimationType.BOTTOM_IN_OUT) {
                contentContainer.setTranslationY(offset * getHeight());
            } else {
                contentContainer.setTranslationX(offset * getWidth());
            }
            if (listener != null) {
                listener.onAnimationUpdate(value);
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                    listener.onEnterAnimationEnd();
                }
            }
        });
        animator.start();
    }

    /** Takes the frame out of its parent; the dialog learns of it when the frame detaches. */
    public void dismiss() {
        if (dismissing) {
            return;
        }
        dismissing = true;
        if (inAnimationListener != null) {
            inAnimationListener.onExitAnimationEnd();
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void setStatusColor(int color) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /** A dimmed background when alpha is set, else a clear one. */
    public void setDialogBackground(boolean alpha) {
        setBackgroundColor(alpha ? Color.argb(0x66, 0, 0, 0) : Color.TRANSPARENT);
    }

    public void refreshLayout() {
        requestLayout();
    }

    /** A compact frame is a landscape phone, where headers are lower. */
    public boolean isCompact() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && getResources().getConfiguration().smallestScreenWidthDp < 600;
    }

    public int dp(int value) {
        return ViewUtils.dp2px(value);
    }
}
