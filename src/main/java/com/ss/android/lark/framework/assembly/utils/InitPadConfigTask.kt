/*
 * Runs as an asynchronous launch task that hands the pad model white list and block list to
 * DeviceUtils; reading padSetting here triggers its one-time lazy load.
 */
package com.ss.android.lark.framework.assembly.utils

import android.content.Context
import com.norriren.framework.launch.task.AsyncLaunchTask
import com.norriren.framework.utils.DeviceUtils

/**
 * 异步加载Pad配置任务
 */
class InitPadConfigTask : AsyncLaunchTask<Any>() {
    override fun execute(context: Context) {
        super.execute(context)
        DeviceUtils.setPadConfig(
                PadConfigHolder.padSetting.whiteList,
                PadConfigHolder.padSetting.blockList
        )
    }
}
