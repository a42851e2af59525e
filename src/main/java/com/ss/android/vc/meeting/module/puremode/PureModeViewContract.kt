package com.ss.android.vc.meeting.module.puremode

import com.ss.android.vc.meeting.module.control.MeetingContext
import com.ss.android.vc.mvpBase.MvpView

/*

* 功能描述：清屏模式View控制器
*/

interface PureModeViewContract : MvpView {

    /** 依赖接口 */
    interface PureModeViewDependency : MeetingContext, PureModeRouter
}
