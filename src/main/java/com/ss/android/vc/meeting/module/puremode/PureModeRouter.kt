package com.ss.android.vc.meeting.module.puremode

/*

* 功能描述：清屏路由
*/

interface PureModeRouter {
    // 进入清屏模式
    fun enterPureMode()

    // 退出清屏模式
    fun exitPureMode()

    // 清屏按钮点击是否生效
    fun isInPureMode(): Boolean
}
