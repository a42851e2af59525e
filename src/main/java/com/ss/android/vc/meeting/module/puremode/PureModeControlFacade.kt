package com.ss.android.vc.meeting.module.puremode

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

/*

* 功能描述：清屏控制器接入
*/

class PureModeControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl) {

}
