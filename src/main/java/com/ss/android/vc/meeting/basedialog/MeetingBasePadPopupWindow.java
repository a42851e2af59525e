/*
 * Shows content made by a subclass in a focusable PopupWindow at an anchor view, or centred on the
 * activity's window when there is no anchor. showWindow builds a new window for each show unless
 * the last one still shows. The window's dismiss listener reports, in order, loss of focus,
 * onDismiss and the registered listener. dismiss, dismissPopup and dismissWindow all close the
 * window the same way.
 */
package com.ss.android.vc.meeting.basedialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A pad popup next to its anchor view, with content made by the subclass. It shows below the
 * anchor, or beside it when the orientation is horizontal.
 */
public abstract class MeetingBasePadPopupWindow<VC, VD> implements BaseDialog3 {
    public enum PopUpOrientation {
        VERTICAL, HORIZONTAL
    }

    protected Activity mActivity;
    protected View mAnchorView;
    protected VC mViewControl;
    protected VD mViewDependency;
    /**
     * The last window built; it stays set after dismissal, so isShowing asks the window itself
     * rather than testing for null.
     */
    private PopupWindow popupWindow;
    /**
     * Read only when the window is shown, so a change while it shows applies from the next show.
     */
    private PopUpOrientation orientation = PopUpOrientation.VERTICAL;
    private BaseDialog2.Listener dismissListener;

    public MeetingBasePadPopupWindow(Activity activity) {
        this.mActivity = activity;
    }

    public MeetingBasePadPopupWindow(Activity activity, View anchor, VD viewDependency) {
        this.mActivity = activity;
        this.mAnchorView = anchor;
        this.mViewDependency = viewDependency;
    }

    public MeetingBasePadPopupWindow(Activity activity, View anchor, VC viewControl, VD viewDependency) {
        this(activity, anchor, viewDependency);
        this.mViewControl = viewControl;
    }

    public View createContentView() {
        // Gives no content by default, so showWindow shows nothing until a subclass overrides
        // this.
        return null;
    }

    public View getContentView() {
        // Calls createContentView on every call, so each show gets freshly made content.
        return createContentView();
    }

    public void onFocusChanged(boolean hasFocus) {
    }

    public void onDismiss() {
    }

    public int getContentMaxWidth() {
        // Used as the popup's width; it wraps the content unless overridden.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void onTimeUpdate(long timestamp) {
    }

    public void setPopOrientation(PopUpOrientation orientation) {
        this.orientation = orientation;
    }

    @Override
    public void show() {
        showWindow();
    }

    @Override
    public void show(long delay) {
        // The delay only goes to onTimeUpdate; the window shows at once.
        onTimeUpdate(delay);
        showWindow();
    }

    /** Shows the content in a popup at the anchor, or in the middle of the window without one. */
    public void showWindow() {
        // Returns early when there is no activity or the last window still shows, so a second show
        // never stacks a second popup.
        if (mActivity == null || popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View content = getContentView();
        if (content == null) {
            return;
        }
        // The final true makes the popup focusable; with the background drawable and outside touch
        // set below, a back press or a tap outside closes it.
        PopupWindow window = new PopupWindow(content, getContentMaxWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(() -> {
            onFocusChanged(false);
            onDismiss();
            // The listener is read at dismissal, so one set after showing is still told.
            BaseDialog2.Listener listener = dismissListener;
            if (listener != null) {
                listener.onDismiss();
            }
        });
        popupWindow = window;
        // With no anchor, the decor view serves only as the token for a popup centred on the
        // window.
        View anchor = mAnchorView != null ? mAnchorView : mActivity.getWindow().getDecorView();
        if (mAnchorView == null) {
            window.showAtLocation(anchor, android.view.Gravity.CENTER, 0, 0);
        } else if (orientation == PopUpOrientation.VERTICAL) {
            window.showAsDropDown(anchor);
        } else {
            // Horizontal placement shifts the popup right by the anchor's width and up by its
            // height, so its top lines up with the anchor's top on its right side. For a 120x48
            // anchor, the popup starts 120 px right of the anchor's left edge, level with its top.
            window.showAsDropDown(anchor, anchor.getWidth(), -anchor.getHeight());
        }
        // Gain of focus is reported only once the window shows; the dismiss listener reports its
        // loss.
        onFocusChanged(true);
    }

    public void dismissWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void dismissPopup() {
        dismissWindow();
    }

    @Override
    public void dismiss() {
        dismissWindow();
    }

    @Override
    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    @Override
    public void setOnDismissListener(BaseDialog2.Listener listener) {
        this.dismissListener = listener;
    }
}
