/*
 * Shows a meeting dialog by adding a full-size PadDialogFrame to the activity's content view and
 * tracking it in DialogManager. initDialog builds the frame once, and show builds it when needed.
 * show then removes any earlier attachment, adds the frame and sets showing. dismiss asks the
 * frame to dismiss. The teardown runs when the frame detaches from its window: DialogManager
 * removal, the subclass hooks, then a one-shot dismiss listener. Fullscreen rendering is chosen at
 * construction from the orientation.
 */
package com.ss.android.vc.meeting.basedialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.vc.common.utils.ScreenUtils;
import com.ss.android.vc.common.utils.ViewUtils;
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo;
import com.ss.android.vc.meeting.module.control.MeetingContext;

/**
 * A dialog of the meeting page drawn in a PadDialogFrame over the activity's content. Subclasses
 * make the content view; the hooks tell them when the dialog is prepared, shown and dismissed.
 */
public abstract class BaseDialog4 implements BaseDialog3, View.OnAttachStateChangeListener {
    protected Activity hostActivity;
    protected final MeetingInfo meetingInfo;
    protected final PadDialogScene scene;
    protected final boolean needMeetingIdleTimer;
    protected final boolean needMicToDevice;
    protected PadDialogFrame dialogFrame;
    protected boolean renderAsFullscreen;
    protected final String dialogName;
    private BaseDialog2.Listener dismissListener;
    private boolean showing;
    private boolean initialized;
    /**
     * A value of -1 means no color was set, so refreshBackground leaves the content's background
     * alone.
     */
    private int backgroundColorRes = -1;

    public BaseDialog4(Activity activity, MeetingInfo meetingInfo, PadDialogScene scene, boolean needMeetingIdleTimer, boolean needMicToDevice) {
        this.hostActivity = activity;
        this.meetingInfo = meetingInfo;
        this.scene = scene;
        this.needMeetingIdleTimer = needMeetingIdleTimer;
        this.needMicToDevice = needMicToDevice;
        // Decided once, here, from the orientation: portrait gives true, and a later rotation does
        // not change it.
        this.renderAsFullscreen = !ScreenUtils.isLandscape(activity);
        this.dialogName = getClass().getSimpleName();
    }

    public abstract View createView();

    /** Gives a dialog made before its activity was known the activity it shows in. */
    public void bindHostActivity(Activity activity) {
        this.hostActivity = activity;
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    public Activity getActivity() {
        return hostActivity;
    }

    public Context getContext() {
        return hostActivity;
    }

    public MeetingInfo getMeetingInfo() {
        return meetingInfo;
    }

    /** The meeting's context when the dialog was opened for a meeting. */
    public MeetingContext getMeetingContext() {
        return meetingInfo == null ? null : meetingInfo.getMeetingContext();
    }

    public PadDialogScene getScene() {
        return scene;
    }

    public PadDialogFrame getDialogFrame() {
        return dialogFrame;
    }

    public boolean getRenderAsFullscreen() {
        return renderAsFullscreen;
    }

    public String getDialogName() {
        return dialogName;
    }

    /** Builds the frame and its content; show() does it when no subclass has done it before. */
    public void initDialog() {
        // Builds at most once per dialog, and not at all while no activity is bound; a later show
        // retries after bindHostActivity.
        if (initialized || hostActivity == null) {
            return;
        }
        initialized = true;
        PadDialogFrame frame = new PadDialogFrame(hostActivity);
        dialogFrame = frame;
        frame.initView();
        // The frame's own dismiss path routes back to this dialog's dismiss.
        frame.setOnDismissListener(new BaseDialog2.Listener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        frame.setContentView(createView());
        // Detaching the frame from its window drives the dismiss hooks in
        // onViewDetachedFromWindow.
        frame.addOnAttachStateChangeListener(this);
    }

    /** Builds the dialog's view now (before show). */
    public void setupView() {
        initDialog();
    }

    public void onPrepare(long requestTime) {
    }

    public void applyVisibility(boolean fullscreen) {
    }

    public void onDialogDismiss() {
    }

    public void onDismiss(boolean needRestoreStatusBarColor) {
    }

    public void onDialogHidden() {
    }

    public int applySoftInputMode() {
        return 0;
    }

    public void resetSoftInputMode(int mode) {
        if (hostActivity != null && hostActivity.getWindow() != null) {
            hostActivity.getWindow().setSoftInputMode(mode);
        }
    }

    public void setupBackground() {
        if (dialogFrame != null) {
            dialogFrame.setDialogBackground(!renderAsFullscreen);
        }
    }

    public void setBackgroundColorRes(int colorRes) {
        backgroundColorRes = colorRes;
        refreshBackground();
    }

    public void refreshBackground() {
        // Applies only when a color was set and a content view exists; the resource is resolved to
        // a color on each call.
        if (dialogFrame != null && dialogFrame.getContentView() != null && backgroundColorRes != -1) {
            dialogFrame.getContentView().setBackgroundColor(ViewUtils.getColor(backgroundColorRes));
        }
    }

    @Override
    public void show() {
        // The request time is taken at the moment of the call and passed to onPrepare.
        show(System.currentTimeMillis());
    }

    @Override
    public void show(long requestTime) {
        initDialog();
        // Nothing happens if the frame could not be built or the activity fails the ViewUtils
        // validity check.
        if (dialogFrame == null || !ViewUtils.isActivityValid(hostActivity)) {
            return;
        }
        onPrepare(requestTime);
        FrameLayout content = hostActivity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // When the frame is already attached, the listener is taken off around removeView so this
        // detach does not run the dismiss hooks. The DialogManager entry is then dropped and added
        // again below.
        if (dialogFrame.getParent() instanceof ViewGroup) {
            dialogFrame.removeOnAttachStateChangeListener(this);
            ((ViewGroup) dialogFrame.getParent()).removeView(dialogFrame);
            dialogFrame.addOnAttachStateChangeListener(this);
            DialogManager.getInstance().removeDialog(this);
        }
        content.addView(dialogFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        applyVisibility(renderAsFullscreen);
        dialogFrame.show();
        // Set only after the frame is added and shown; each early return above leaves it
        // unchanged.
        showing = true;
        DialogManager.getInstance().addDialog(this);
    }

    @Override
    public void dismiss() {
        if (dialogFrame != null) {
            dialogFrame.dismiss();
        }
        // Cleared at once, even though the hooks wait until the frame detaches.
        showing = false;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void setOnDismissListener(BaseDialog2.Listener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Runs on every detach of the frame except the one inside show, so a dialog removed along
        // with its activity still reports its dismissal.
        showing = false;
        DialogManager.getInstance().removeDialog(this);
        onDialogDismiss();
        onDismiss(true);
        // The listener is cleared before it is called, so each listener that is set fires at most
        // once, even if the frame detaches again.
        BaseDialog2.Listener listener = dismissListener;
        dismissListener = null;
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
