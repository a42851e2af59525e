package com.ss.android.vc.meeting.module.multi.presenter;

/** The grid's presenter state: the model of the cell being shown. */
public class GridPresenterState {
    private MeetingGridModel currentGridModel;

    public MeetingGridModel currentGridModel() {
        return currentGridModel;
    }

    public MeetingGridModel getCurrentGridModel() {
        return currentGridModel;
    }

    public void setCurrentGridModel(MeetingGridModel model) {
        this.currentGridModel = model;
    }
}
