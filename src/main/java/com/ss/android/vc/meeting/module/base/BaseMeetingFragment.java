/*
 * Binds a fragment to the meeting that MeetingManager reports as current, and forwards each
 * lifecycle callback to an overridable hook. The attach, create, start and resume hooks run after
 * the framework's call; onDestroyView2, onDestroy_ and onDetach_ run before it. Binding happens in
 * onAttach, ahead of every hook, so hooks can read meetingService and rootControl; both stay null
 * when the current meeting is not a MeetingInfo. currentLandscape is set once the view exists and
 * is then updated on each configuration change.
 */
package com.ss.android.vc.meeting.module.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo;
import com.ss.android.vc.meeting.module.VcRootControl;
import com.ss.android.vc.meeting.module.VcRootViewControl;
import com.ss.android.vc.meeting.module.mvptemp.MeetingService;

/**
 * The meeting page: a fragment over the current meeting, with lifecycle hooks (name_) that its
 * pages override in place of the fragment's own.
 */
public abstract class BaseMeetingFragment extends Fragment {
    /**
     * Null until setupPage finds a MeetingInfo meeting; getMeetingInfo returns null until then.
     */
    protected MeetingService meetingService;
    protected VcRootControl rootControl;
    protected VcRootViewControl rootViewControl;
    protected boolean currentLandscape;

    public MeetingInfo getMeetingInfo() {
        return meetingService != null ? meetingService.getMeetingInfo() : null;
    }

    private com.ss.android.vc.meeting.module.multi.WebinarLivePresenter webinarPresenter;

    /** The webinar page's presenter, created with the page's meeting. */
    public com.ss.android.vc.meeting.module.multi.WebinarLivePresenter getWebinarPresenter() {
        // Created on the first call after a meeting is bound, then reused; before binding each
        // call returns null.
        if (webinarPresenter == null && meetingService != null) {
            webinarPresenter = new com.ss.android.vc.meeting.module.multi.WebinarLivePresenter(meetingService);
        }
        return webinarPresenter;
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }

    public VcRootControl getRootControl() {
        return rootControl;
    }

    public VcRootViewControl getRootViewControl() {
        return rootViewControl;
    }

    /**
     * The field is always set, but the meeting service only receives the control if the page is
     * already bound; a call made before onAttach does not reach it.
     */
    public void setRootViewControl(VcRootViewControl rootViewControl) {
        this.rootViewControl = rootViewControl;
        if (meetingService != null) {
            meetingService.setRootViewControl(rootViewControl);
        }
    }

    public boolean getCurrentLandscape() {
        return currentLandscape;
    }

    /** Binds the page to the current meeting and its root control. */
    protected void setupPage() {
        Meeting meeting = MeetingManager.getInstance().getCurrentMeeting();
        // Any other current meeting, or none, leaves both fields as they were.
        if (meeting instanceof MeetingInfo) {
            meetingService = ((MeetingInfo) meeting).getMeetingContext();
            rootControl = meetingService.getControlContainer().getRootControl();
        }
    }

    @Override
    public void onAttach(Context context) {
        // Runs before super.onAttach so onAttach_ and every later hook see the bound meeting; a
        // page whose meetingService is already set keeps it.
        if (meetingService == null) {
            setupPage();
        }
        super.onAttach(context);
        onAttach_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate_(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The framework's own onCreateView is not called. With the default hook the page has no
        // view, and the framework then skips onViewCreated.
        return onCreateView_(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read after super and before onViewCreated_, so the subclass hook sees the orientation
        // the view was created in.
        currentLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        onViewCreated_(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        onStart_();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume_();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause_();
    }

    @Override
    public void onStop() {
        super.onStop();
        onStop_();
    }

    @Override
    public void onDestroyView() {
        // The hook runs before super, so subclass teardown still happens while the view exists.
        onDestroyView2();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        onDestroy_();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        onDetach_();
        super.onDetach();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // isRotate is passed as true because this path comes from an actual configuration change.
        onOrientation(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE, true);
    }

    public void onAttach_(Context context) {
    }

    public void onCreate_(Bundle savedInstanceState) {
    }

    public View onCreateView_(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated_(View view, Bundle savedInstanceState) {
    }

    public void onStart_() {
    }

    public void onResume_() {
    }

    public void onPause_() {
    }

    public void onStop_() {
    }

    /** The page is left for good (the meeting ends or the page is replaced). */
    public void onPageExit() {
    }

    public void onDestroyView2() {
    }

    public void onDestroy_() {
    }

    public void onDetach_() {
    }

    /**
     * An override that skips super leaves currentLandscape at its old value and the root view
     * control uninformed.
     */
    public void onOrientation(boolean isLandscape, boolean isRotate) {
        currentLandscape = isLandscape;
        if (rootViewControl != null) {
            rootViewControl.onOrientation(isLandscape, isRotate);
        }
    }
}
