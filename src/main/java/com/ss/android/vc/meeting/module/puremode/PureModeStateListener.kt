/*
 * Contract pair for pure mode: the control side exposes isPureModeEnabled, and its nested child
 * listener declares the same query so the control can delegate it.
 */
package com.ss.android.vc.meeting.module.puremode

import com.ss.android.vc.mvpBase.MvpControl
import com.ss.android.vc.mvpBase.MvpControlListener

/*

* 功能描述：清屏状态控制器
*/

interface PureModeStateListener : MvpControl {
    // 是否开启清屏模式
    fun isPureModeEnabled(): Boolean

    interface PureModeChildListener : MvpControlListener {

        // 是否开启清屏模式
        fun isPureModeEnabled(): Boolean
    }
}
