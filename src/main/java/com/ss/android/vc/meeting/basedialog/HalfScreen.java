/*
 * Two abstract bases for dialogs opened in the half-screen scene. Both pass that scene to
 * BaseDialog4 and supply their content by overriding createView. Base builds its content from
 * createContentView and, in onShow, applies the bar color and equal side margins. HalfScreenDialog
 * builds its content in its constructor and keeps it in dialog, the view that its panel helpers
 * color and size. Both route the overridden onDialogDismiss to their own dismiss hook.
 */
package com.ss.android.vc.meeting.basedialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.vc.common.utils.ScreenUtils;
import com.ss.android.vc.common.utils.ViewUtils;

/** Dialogs that cover the lower part of the meeting page. */
public final class HalfScreen {
    /**
     * The private constructor keeps the holder class from being made outside; only the nested
     * classes are used.
     */
    private HalfScreen() {
    }

    /** A half-screen panel made by its subclass, shown after an optional delay. */
    public abstract static class Base<VC, VD> extends BaseDialog4 {
        public VC viewControl;
        public VD viewDependency;

        public Base(Activity activity) {
            super(activity, null, PadDialogScene.HalfScreen, true, true);
        }

        public abstract View createContentView(Activity activity);

        @Override
        public View createView() {
            // Hands the host activity to the subclass's factory, so the subclass never fetches it
            // itself.
            return createContentView(getHostActivity());
        }

        public View getContentView() {
            // Null until the dialog frame exists, and also null while the frame holds no content.
            return getDialogFrame() == null ? null : getDialogFrame().getContentView();
        }

        public boolean isLandscape() {
            return ScreenUtils.isLandscape(getHostActivity());
        }

        public void onOrientationChanged(boolean isLandscape) {
        }

        public void updateBarColor() {
        }

        public int getHorizontalMargin() {
            return 0;
        }

        public String getDialogTag() {
            // The simple class name, so each subclass gets its own tag unless two subclasses share
            // a simple name.
            return getClass().getSimpleName();
        }

        /**
         * Applies the bar color first, then sets both side margins to getHorizontalMargin, which
         * is 0 unless overridden. With no content, or with layout params that are not margin
         * params, the layout is left alone. If a subclass returns 24, left and right become 24,
         * and setLayoutParams makes the change take effect.
         */
        public void onShow() {
            updateBarColor();
            View content = getContentView();
            if (content != null && content.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
                params.leftMargin = getHorizontalMargin();
                params.rightMargin = getHorizontalMargin();
                content.setLayoutParams(params);
            }
        }

        public void onDismiss() {
        }

        @Override
        public void onDialogDismiss() {
            onDismiss();
        }

        @Override
        public void show(long delay) {
            super.show(delay);
        }
    }

    /** A half-screen dialog over a page; its panel is the content's container. */
    public abstract static class HalfScreenDialog<VC, VD> extends BaseDialog4 {
        /**
         * The view control and callback of the page that opened the dialog, fixed at construction.
         */
        public final VC homeView;
        public final DialogCallback callback;
        /** The built dialog content; null until the dialog is prepared. */
        public View dialog;

        public HalfScreenDialog(Activity activity, VC homeView, DialogCallback callback) {
            super(activity, null, PadDialogScene.HalfScreen, true, true);
            this.homeView = homeView;
            this.callback = callback;
            // The content is built with the dialog: a subclass binds its data to it while it is
            // constructed, and show() shows only a built dialog.
            initDialog();
        }

        public abstract View createView(Activity context);

        @Override
        public View createView() {
            // Stores the built view in dialog as well as returning it, so getPanelView and the
            // panel helpers work on that same view.
            dialog = createView(getHostActivity());
            return dialog;
        }

        public String getDialogTag() {
            return getClass().getSimpleName();
        }

        /** The panel that holds the content. */
        public View getPanelView() {
            // Builds on demand when the dialog is not built yet; if it stays null, the panel
            // helpers below do nothing.
            if (dialog == null) {
                initDialog();
            }
            return dialog;
        }

        public void setPanelBackground(int colorRes) {
            View panel = getPanelView();
            if (panel != null) {
                // colorRes is resolved to a color through ViewUtils before it is applied.
                panel.setBackgroundColor(ViewUtils.getColor(colorRes));
            }
        }

        public void setPanelHeight(int height) {
            View panel = getPanelView();
            // A panel with no layout params, such as one not yet added to a parent, cannot take a
            // height, so the call is ignored.
            if (panel != null && panel.getLayoutParams() != null) {
                panel.getLayoutParams().height = height;
                // Editing the params in place does not lay the view out again by itself, so a
                // layout pass is requested.
                panel.requestLayout();
            }
        }

        public void onDelayChanged(long delay) {
            // Reacts to a new delay by calling initDialog again.
            initDialog();
        }

        public int getWindowHeightMode(boolean isInMultiWindow) {
            // Wraps the content's height whether or not the activity is in multi-window mode.
            return FrameLayout.LayoutParams.WRAP_CONTENT;
        }

        public void onVisibilityChanged(boolean visibility) {
        }

        public void onDialogDismissed() {
        }

        @Override
        public void onDialogDismiss() {
            onDialogDismissed();
        }

        public int getDialogWidth() {
            return FrameLayout.LayoutParams.MATCH_PARENT;
        }

        public boolean isFullScreenMode() {
            return false;
        }

        /** A landscape or pad screen lays the panel out narrow and centred. */
        public boolean isWideLayout() {
            // True whenever the host activity is in landscape.
            return ScreenUtils.isLandscape(getHostActivity());
        }
    }
}
