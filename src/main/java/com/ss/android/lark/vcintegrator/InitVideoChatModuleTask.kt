package com.ss.android.lark.vcintegrator

import android.content.Context
import com.norriren.framework.launch.task.AbstractLaunchTask
import com.ss.android.vc.dependency.ActivityProvider
import com.ss.android.vc.meeting.module.xiaomivoip.XiaoMiVoipObserver
import com.ss.android.vc.net.push.NetServiceLocator

/**
 * Starts the meeting module's app-state observers: the Xiaomi VoIP observer registers the push
 * arrival callback while the app is in the foreground and clears it in the background; the
 * meeting info service receives the server's in-meeting info pushes.
 */
class InitVideoChatModuleTask : AbstractLaunchTask<Any>() {
    override fun onExecute(context: Context) {
        ActivityProvider.addAppStateListener(XiaoMiVoipObserver)
        NetServiceLocator.meetingInfoService
    }
}
