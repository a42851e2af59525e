/*
 * A meeting control with no members of its own; it hands the service and facade to MeetingControl
 * and takes the IGridWidgetControl type.
 */
package com.ss.android.vc.meeting.module.multi.gridwidget.control

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class GridWidgetControl(meetingService: MeetingService, controlFacade: GridWidgetControlFacade) :
    MeetingControl<IControlListener, GridWidgetControlFacade>(meetingService, controlFacade), IGridWidgetControl
