/*
 * A full-screen dialog that carries a presenter and an on/off switch for it; isPresenterEnabled is
 * true only when the switch is on and a presenter exists. The dialog can be moved to another
 * activity, and it can restore a saved soft-input mode.
 */
package com.ss.android.vc.meeting.basedialog.fullscreen;

import android.app.Activity;

import com.ss.android.vc.meeting.module.control.MeetingContext;
import com.ss.android.vc.meeting.module.mvptemp.MvpPresenterBase;
import com.ss.android.vc.mvpBase.MvpView;

/** A full-screen dialog whose content is driven by a presenter, which may be turned off. */
public class FullScreenMvpDialog<T extends MvpPresenterBase> extends FullScreenDialog<MvpView, MeetingContext> {
    protected final T dialogPresenter;
    private boolean presenterEnabled = true;

    public FullScreenMvpDialog(Activity activity, T presenter, boolean initImmediately, boolean bottomIn) {
        // Passes no view control or presenter to the base, so those base fields are null; this
        // class keeps its presenter in dialogPresenter.
        super(activity, null, null);
        this.dialogPresenter = presenter;
        if (initImmediately) {
            initDialog();
        }
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
        // Updates both the field that FullScreenDialog's createView reads and BaseDialog4's host
        // activity, so the two stay on the same activity.
        bindHostActivity(activity);
    }

    public void setPresenterEnabled(boolean enabled) {
        presenterEnabled = enabled;
    }

    public boolean isPresenterEnabled() {
        return presenterEnabled && dialogPresenter != null;
    }

    public int adjustSoftInputMode() {
        return 0;
    }

    public void restoreSoftInputMode(int mode) {
        // -1 means no mode was saved, so nothing is reset.
        if (mode != -1) {
            resetSoftInputMode(mode);
        }
    }
}
