/*
 * Applies pure mode across the meeting UI by telling each affected part to enter or leave it. The
 * parts are the bottom bar, the webinar live top bar, tips info and reactions, plus the subtitle
 * UI and chat controls found through the root view control. Every call is null-safe, so a part
 * absent from the current meeting is skipped without stopping the others. Whether the mode may be
 * used at all is decided by the role control.
 */
package com.ss.android.vc.meeting.module.puremode

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.VcRootViewControl
import com.ss.android.vc.meeting.module.chat.mvp.ChatMvpControl
import com.ss.android.vc.meeting.module.control.MeetingRouter
import com.ss.android.vc.meeting.module.subtitle.realtime.control.SubtitleUi

/*

* 功能描述：清屏路由
*/

class PureModeRouterImpl(rootControl: VcRootControl, rootViewControl: VcRootViewControl) : MeetingRouter(rootControl, rootViewControl), PureModeRouter {

    override fun enterPureMode() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 385595).isSupported) {
            return
        }

        // BottomBar
        rootControl.bottomBarControl?.onEnterPureMode()

        // Webinar TopBar
        rootControl.webinarLiveTopBarControl?.onEnterPureMode()

        // TipsInfo
        rootControl.tipsInfoControl?.onEnterPureMode()

        // InMeeting Reaction
        rootControl.reactionControl?.onEnterPureMode()

        // subtitle
        rootViewControl.findControl(SubtitleUi::class.java, false)?.setSubtitleVisible(true)

        // chat
        val chat = rootViewControl.findControl(ChatMvpControl::class.java, false)
        // Chat receives the same flag as the mode, true on entry, and subtitles are set visible on
        // entry; exitPureMode passes false to both.
        chat?.setPureMode(true)

    }

    override fun exitPureMode() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 385594).isSupported) {
            return
        }

        // BottomBar
        rootControl.bottomBarControl?.onExitPureMode()

        // Webinar TopBar
        rootControl.webinarLiveTopBarControl?.onExitPureMode()

        // TipsInfo
        rootControl.tipsInfoControl?.onExitPureMode()

        // InMeeting Reaction
        rootControl.reactionControl?.onExitPureMode()

        // subtitle
        rootViewControl.findControl(SubtitleUi::class.java, false)?.setSubtitleVisible(false)

        // chat
        val chat = rootViewControl.findControl(ChatMvpControl::class.java, false)
        // Exit walks the same parts in the same order as entry, so each part that entered also
        // gets its exit call.
        chat?.setPureMode(false)
    }

    override fun isInPureMode(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 385596)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // With no role control the mode counts as unavailable, so the view control's click handler
        // ignores taps.
        return rootControl?.roleControl?.isPureModeAvailable() ?: false
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
