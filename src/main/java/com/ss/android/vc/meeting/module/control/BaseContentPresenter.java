package com.ss.android.vc.meeting.module.control;

import com.ss.android.vc.meeting.module.base.content.MeetingViewHost;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.vc.common.utils.DeviceUtils;
import com.ss.android.vc.framework.ui.immersed.ImmersedHost;
import com.ss.android.vc.mvpBase.MvpEvent;

/**
 * The view side of a meeting feature drawn into a container of the meeting page; its presenter
 * hands it the view dependency it reads.
 */
public abstract class BaseContentPresenter<VD> implements ImmersedHost {
    protected VD viewDependency;
    protected ViewGroup container;
    protected MeetingViewHost meetingViewHost;

    public BaseContentPresenter(ViewGroup container, MeetingViewHost meetingViewHost) {
        this.container = container;
        this.meetingViewHost = meetingViewHost;
    }

    public void setViewDependency(VD viewDependency) {
        this.viewDependency = viewDependency;
    }

    public VD getViewDependency() {
        return viewDependency;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public MeetingViewHost getMeetingViewHost() {
        return meetingViewHost;
    }

    public Context getContext() {
        return container != null ? container.getContext() : null;
    }

    public Activity getActivity() {
        if (meetingViewHost != null && meetingViewHost.getActivity() != null) {
            return meetingViewHost.getActivity();
        }
        Context context = getContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    public <T extends View> T findViewById(int id) {
        return container != null ? container.findViewById(id) : null;
    }

    public boolean isLandscape() {
        Context context = getContext();
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** A phone held sideways (pads keep their layout when turned). */
    public boolean isMobileLandscape() {
        return !DeviceUtils.isPad() && isLandscape();
    }

    public void onPresenterCreate() {
    }

    /** The page the feature is drawn in shows again. */
    public void onShow() {
    }

    /** The page the feature is drawn in goes out of sight. */
    public void onHide() {
    }

    public void onViewEvent(MvpEvent event) {
    }

    public void onOrientation(boolean isLandscape, boolean isRotate) {
    }

    public void onDestroy() {
        viewDependency = null;
    }
}
