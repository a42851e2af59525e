package com.ss.android.vc.framework.window;

import android.view.ViewGroup;

import com.ss.android.vc.common.utils.DeviceUtils;
import com.ss.android.vc.framework.module.content.ContentConfig;
import com.ss.android.vc.meeting.basedialog.DialogContext;
import com.ss.android.vc.meeting.module.base.content.MeetingViewHost;
import com.ss.android.vc.meeting.module.control.BaseContentPresenter;
import com.ss.android.vc.statistics.event.EventRepo;

/**
 * A view control of the meeting page whose view (V) may be swapped when the window changes (phone,
 * pad, floating window); VD is what its presenter offers it.
 */
public abstract class BaseMeetingControl<VD, V> extends BaseContentPresenter<VD> {
    protected V bottomBarView;
    protected V secondaryBarView;

    public BaseMeetingControl(ViewGroup container, MeetingViewHost meetingViewHost) {
        super(container, meetingViewHost);
    }

    public V getBottomBarView() {
        return bottomBarView;
    }

    public V getSecondaryBarView() {
        return secondaryBarView;
    }

    /** The meeting's events, as the view dependency (a meeting context) gives them. */
    public EventRepo getEventRepo() {
        return viewDependency instanceof DialogContext ? ((DialogContext) viewDependency).getEventRepo() : null;
    }

    /** The view for the current window; null keeps the present one. */
    protected V onCreateView() {
        return null;
    }

    /** Builds the view for the current window and tells of the swap. */
    public void createView() {
        V last = bottomBarView;
        V view = onCreateView();
        if (view != null && view != last) {
            bottomBarView = view;
            onViewChanged(last, view);
        }
    }

    public void onViewChanged(V lastView, V currentView) {
    }

    public void onControlCreate() {
    }

    @Override
    public void onPresenterCreate() {
        onControlCreate();
    }

    public void onWindowModeChanged(VCWindowMode currentMode) {
    }

    public void onContentChanged(ContentConfig config) {
    }

    public void onMobileChangeToPad() {
        createView();
    }

    public void onPadChangeToMobile() {
        createView();
    }

    public void onStart() {
    }

    public void onStop() {
    }

    @Override
    public void onOrientation(boolean isLandscape, boolean isRotate) {
        if (DeviceUtils.isSupportPadUI()) {
            if (isLandscape) {
                onLayoutPadLandscape();
            } else {
                onLayoutPadPortrait();
            }
        } else if (isLandscape) {
            onLayoutMobileLandscape();
        } else {
            onLayoutMobilePortrait();
        }
    }

    public boolean isMobileLandscape() {
        return !DeviceUtils.isSupportPadUI() && isLandscape();
    }

    public void onLayoutPadPortrait() {
    }

    public void onLayoutPadLandscape() {
    }

    public void onLayoutMobilePortrait() {
    }

    public void onLayoutMobileLandscape() {
    }
}
