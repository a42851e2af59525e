/*
 * Base for dialogs in the full-screen scene. Both constructors set renderAsFullscreen, and
 * onPrepare runs the status bar hook. Content comes from createContentView through the chain of
 * createView overloads. show stamps the request with the current time, and each dismissal runs
 * onHidden, onDismiss and onDismissed in that order. The class also keeps a tab index and the
 * host's full-screen state for subclasses.
 */
package com.ss.android.vc.meeting.basedialog.fullscreen;

import android.app.Activity;
import android.view.View;

import com.ss.android.vc.meeting.basedialog.BaseDialog4;
import com.ss.android.vc.meeting.basedialog.MeetingDialog;
import com.ss.android.vc.meeting.basedialog.PadDialogScene;
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo;

/**
 * A dialog that covers the whole meeting page, with its own status bar color. Its view control
 * and presenter are what opened it; either may be absent.
 */
public class FullScreenDialog<VC, VD> extends BaseDialog4 implements MeetingDialog.Listener {
    public Activity activity;
    public VC viewControl;
    public VD presenter;
    /** What opened the dialog handed it (its presenter), for subclasses that read it as their own type. */
    protected Object data;
    protected MeetingInfo meeting;
    /**
     * Starts true and follows the host through onStateChanged.
     */
    protected boolean isFullScreen = true;
    private MeetingDialog.Listener listener;
    /**
     * Starts at 0, and restoreTabIndex ignores negative values, so it never goes below 0.
     */
    private int tabIndex;

    public FullScreenDialog(Activity activity, VC viewControl, VD presenter) {
        // Passes no meeting, so getMeeting returns null for dialogs made this way unless a
        // subclass sets the field.
        super(activity, null, PadDialogScene.FullScreen, true, true);
        this.activity = activity;
        this.viewControl = viewControl;
        this.presenter = presenter;
        this.data = presenter;
        this.renderAsFullscreen = true;
    }

    public FullScreenDialog(Activity activity, MeetingInfo meeting) {
        super(activity, meeting, PadDialogScene.FullScreen, true, true);
        this.activity = activity;
        this.meeting = meeting;
        this.renderAsFullscreen = true;
    }

    public MeetingInfo getMeeting() {
        return meeting;
    }

    public View createContentView(Activity activity) {
        // No content unless a subclass overrides this or createView(Activity).
        return null;
    }

    public View createView(Activity activity) {
        return createContentView(activity);
    }

    @Override
    public View createView() {
        // Uses the activity field, so an activity rebound after construction is the one the
        // content is built with.
        return createView(activity);
    }

    public String getDialogId() {
        // The simple class name; the dialog key, page name and share type all default to it, so
        // overriding getDialogId changes all four.
        return getClass().getSimpleName();
    }

    public String getDialogKey() {
        return getDialogId();
    }

    public String getPageName() {
        return getDialogId();
    }

    public String getShareType() {
        return getDialogId();
    }

    public void showDialog(long requestTime) {
        super.show(requestTime);
    }

    @Override
    public void show() {
        // The request is stamped with the current wall-clock time in milliseconds.
        showDialog(System.currentTimeMillis());
    }

    /** Makes the content visible once it has been laid out. */
    public void showContent() {
        // Does nothing before the frame exists or while the frame holds no content.
        if (getDialogFrame() != null && getDialogFrame().getContentView() != null) {
            getDialogFrame().getContentView().setVisibility(View.VISIBLE);
        }
    }

    public void setListener(MeetingDialog.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onTimeChanged(long time) {
    }

    @Override
    public void onStateChanged(boolean state) {
        // Only records the state; time changes are ignored.
        isFullScreen = state;
    }

    public int currentTabIndex() {
        return tabIndex;
    }

    public void restoreTabIndex(int index) {
        // A negative index, such as -1, keeps the current tab.
        if (index >= 0) {
            tabIndex = index;
        }
    }

    public void applyFullScreenWindow() {
        renderAsFullscreen = true;
    }

    public void onHidden() {
    }

    /** The dialog came on screen. */
    public void onShown() {
    }

    /** The dialog left the screen for good. */
    public void onDismissed() {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onDismiss() {
    }

    @Override
    public void onDialogDismiss() {
        // On every dismissal these three hooks run in this fixed order.
        onHidden();
        onDismiss();
        onDismissed();
    }

    public void onAnimationIn() {
    }

    public void onAnimationOut() {
    }

    public void updateStatusBarColor() {
    }

    public void setStatusBarColor(int color) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public void setStatusColor(int color) {
        setStatusBarColor(color);
    }

    /** Puts back a color saved before; -1 means none was saved. */
    public void restoreStatusBarColor(int color) {
        if (color != -1) {
            setStatusBarColor(color);
        }
    }

    /**
     * Same as restoreStatusBarColor(int), with the same -1 rule.
     */
    public void restoreStatusColor(int color) {
        restoreStatusBarColor(color);
    }

    public void restoreStatusBarColor() {
    }

    public void resetStatusBarColor() {
    }

    @Override
    public void onPrepare(long requestTime) {
        // Runs the status bar hook, which does nothing unless a subclass overrides it.
        updateStatusBarColor();
    }
}
