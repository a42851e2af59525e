package com.ss.android.vc.meeting.module.multi.gridwidget;

import android.view.ViewGroup;

import com.ss.android.vc.meeting.module.multi.InMeetingGridView;
import com.ss.android.vc.meeting.module.multi.presenter.GridPresenterState;

/**
 * One layer of a grid cell (its video surface, shared screen, whiteboard, camera button or active
 * speaker hint), refreshed by the cell it belongs to.
 */
public abstract class BaseGridContent {
    protected final InMeetingGridView gridHost;
    protected final InMeetingGridView inMeetingGridView;
    protected final InMeetingGridView gridStateRelation;
    protected final GridPresenterState presenter;
    protected final GridDependency gridDependency;
    protected final ViewGroup hostView;

    public BaseGridContent(InMeetingGridView gridHost) {
        this.gridHost = gridHost;
        this.inMeetingGridView = gridHost;
        this.gridStateRelation = gridHost;
        this.presenter = gridHost.getGridPresenter();
        this.gridDependency = gridHost.getGridDependency();
        this.hostView = gridHost;
    }

    public InMeetingGridView getGridHost() {
        return gridHost;
    }

    public GridPresenterState getGridPresenter() {
        return gridHost.getGridPresenter();
    }

    public GridInfo getGridInfo() {
        return gridHost.getGridInfo();
    }

    public ViewGroup getRootLayout() {
        return gridHost;
    }

    /** The cell's root while it is attached, else null. */
    public ViewGroup viewGroupOrNull() {
        return gridHost.isAttachedToWindow() ? gridHost : null;
    }

    /** The key under which this layer holds a shared resource (the stage's speaker corner). */
    public String dependencyKey() {
        return getClass().getSimpleName() + "@" + System.identityHashCode(gridHost);
    }

    /** Whether the cell is the large one of its layout. */
    public boolean isBigType() {
        return gridHost.isBigType();
    }

    public void refreshVideoState() {
    }

    public void refreshContent() {
    }

    public void onVisibilityChanged() {
    }

    public void unregisterSpeakCallback() {
    }
}
