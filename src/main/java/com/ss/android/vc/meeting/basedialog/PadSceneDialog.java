/*
 * Base for pad dialogs of one scene. BaseDialog4 gets the meeting and scene, and createView asks
 * the subclass's onCreateView for the content. The class keeps the activity and meeting for
 * subclasses, copies the full-screen flag into renderAsFullscreen, routes onDialogDismiss to
 * onDismiss, and lets subclasses read and set the status bar color.
 */
package com.ss.android.vc.meeting.basedialog;

import android.app.Activity;
import android.view.View;

import com.ss.android.vc.meeting.framework.meeting.MeetingInfo;

/** A pad dialog of one scene whose subclasses make their content in onCreateView. */
public abstract class PadSceneDialog extends BaseDialog4 implements MeetingDialog.Listener {
    protected final MeetingInfo meeting;
    protected final Activity activity;
    protected final boolean isFullScreenMode;

    public PadSceneDialog(Activity activity, MeetingInfo meeting, PadDialogScene scene, boolean initImmediately, boolean isFullScreen) {
        super(activity, meeting, scene, true, true);
        this.activity = activity;
        this.meeting = meeting;
        this.isFullScreenMode = isFullScreen;
        // Set before the optional initDialog call below, so a dialog built in the constructor is
        // built with the flag already in place.
        this.renderAsFullscreen = isFullScreen;
        // When this is false, nothing builds the dialog here, and the caller must build it later.
        if (initImmediately) {
            initDialog();
        }
    }

    public abstract View onCreateView();

    @Override
    public View createView() {
        return onCreateView();
    }

    public MeetingInfo getMeeting() {
        return meeting;
    }

    public boolean isFullScreenMode() {
        return isFullScreenMode;
    }

    public String logPrefix() {
        // A subclass named X yields "X,", a prefix for log lines.
        return getClass().getSimpleName() + ",";
    }

    /** The status bar color before the dialog changed it. */
    public int saveStatusBarColor() {
        // Returns -1 when there is no activity or window to read from.
        return activity == null || activity.getWindow() == null ? -1 : activity.getWindow().getStatusBarColor();
    }

    public void restoreStatusBarColor(int color) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public void onDismiss() {
    }

    @Override
    public void onDialogDismiss() {
        onDismiss();
    }

    @Override
    public void onTimeChanged(long time) {
    }

    @Override
    public void onStateChanged(boolean state) {
    }
}
