/*
 * Gives notes code a narrow view of other meeting controls, reached through the rootControl that
 * MeetingFacade holds: audio, share box, fullscreen video, bottom bar, realtime subtitle, follow,
 * breakout room and company info. Each member first calls PatchProxy.proxy with changeRedirect and
 * its own index, and returns the proxied result when it is supported. Otherwise it looks up the
 * control and reads from it or forwards to it. A missing control gives false for flags, null for
 * the setting, an empty string for ids and no action for commands.
 */
package com.ss.android.vc.meeting.module.notes.mvp

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.vc.lark.setting.VideoChatSetting
import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.audio.AudioControl
import com.ss.android.vc.meeting.module.bottombar.BottomBarControl
import com.ss.android.vc.meeting.module.breakoutroom.IBreakoutRoomControl
import com.ss.android.vc.meeting.module.companyInfo.CompanyInfoControl
import com.ss.android.vc.meeting.module.control.MeetingFacade
import com.ss.android.vc.meeting.module.follow.FollowControl
import com.ss.android.vc.meeting.module.multi.fullscreenvideo.mvp.FullScreenVideoControl
import com.ss.android.vc.meeting.module.sharebox.mvp.ShareBoxControl
import com.ss.android.vc.meeting.module.subtitle.realtime.control.SubtitleContract

class NotesRootControlProxy(rootControl: VcRootControl) : MeetingFacade(rootControl) {

    val isAudioOn: Boolean
        get() {
            // A supported proxy result is cast straight to Boolean, so it must hold one; the other
            // getters cast the same way to their own types.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeRedirect, false, 383903)
            if (result.isSupported) return result.result as Boolean
            val audioControl: AudioControl? = rootControl.getAudioControl()
            return audioControl?.isAudioOn() ?: false
        }

    val isShareBoxOn: Boolean
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeRedirect, false, 383893)
            if (result.isSupported) return result.result as Boolean
            val control: ShareBoxControl? = rootControl.getShareBoxControl() as ShareBoxControl?
            return control?.isShareBoxOn() ?: false
        }

    val isFullscreenVideoOn: Boolean
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeRedirect, false, 383899)
            if (result.isSupported) return result.result as Boolean
            val view: FullScreenVideoControl? = rootControl.getFullScreenVideoControl()
            return view?.isFullscreenVideoOn() ?: false
        }

    /**
     * Does nothing when there is no FullScreenVideoControl; the same holds for closeBottomBar
     * without a BottomBarControl.
     */
    fun exitFullscreenVideo() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeRedirect, false, 383896).isSupported) return
        val view: FullScreenVideoControl? = rootControl.getFullScreenVideoControl()
        view?.exitFullscreenVideo()
    }

    fun closeBottomBar() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeRedirect, false, 383895).isSupported) return
        val control: BottomBarControl? = rootControl.getBottomBarControl()
        control?.closeBottomBar()
    }

    val videoChatSetting: VideoChatSetting?
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeRedirect, false, 383904)
            if (result.isSupported) return result.result as VideoChatSetting?
            val realtimeSubtitleControl: SubtitleContract? = rootControl.getRealtimeSubtitleControl()
            return realtimeSubtitleControl?.getVideoChatSetting()
        }

    /**
     * isFollowing, isFollowEnabled and isFollowAllowed each query the same FollowControl
     * separately, and each gives false when it is missing.
     */
    fun isFollowing(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeRedirect, false, 383894)
        if (result.isSupported) return result.result as Boolean
        val followControl: FollowControl? = rootControl.getFollowControl() as FollowControl?
        return followControl?.isFollowing() ?: false
    }

    val breakoutRoomId: String?
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeRedirect, false, 383897)
            if (result.isSupported) return result.result as String?
            val breakoutRoomControl: IBreakoutRoomControl? = rootControl.getBreakoutRoomControl()
            // Only a control that reports being in a breakout room counts; having no control or
            // being outside a room falls through to the empty string.
            if (breakoutRoomControl != null && breakoutRoomControl.isInBreakoutRoom()) {
                // Looks up the control and its info again for each read. A null info gives "", but
                // an info whose id is null returns null, not "".
                if (rootControl.getBreakoutRoomControl()?.getBreakoutRoomInfo() != null) {
                    return rootControl.getBreakoutRoomControl()?.getBreakoutRoomInfo()?.getBreakoutRoomId()
                }
            }
            // One empty string stands for three cases: no control, not in a breakout room, or no
            // room info.
            return ""
        }

    /**
     * The elvis gives "" both when there is no FollowControl and when getFollowUserId itself
     * returns null.
     */
    val followUserId: String?
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeRedirect, false, 383900)
            if (result.isSupported) return result.result as String?
            val followControl: FollowControl? = rootControl.getFollowControl() as FollowControl?
            return followControl?.getFollowUserId() ?: ""
        }

    fun isFollowEnabled(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeRedirect, false, 383901)
        if (result.isSupported) return result.result as Boolean
        val followControl: FollowControl? = rootControl.getFollowControl() as FollowControl?
        return followControl?.isFollowEnabled() ?: false
    }

    fun isCompanyInfoShown(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeRedirect, false, 383898)
        if (result.isSupported) return result.result as Boolean
        val view: CompanyInfoControl? = rootControl.getCompanyInfoControl() as CompanyInfoControl?
        return view?.isCompanyInfoShown() ?: false
    }

    val isFollowAllowed: Boolean
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeRedirect, false, 383905)
            if (result.isSupported) return result.result as Boolean
            val control: FollowControl? = rootControl.getFollowControl() as FollowControl?
            return control?.isFollowAllowed() ?: false
        }

    /**
     * Stops following by passing false to setFollowing; without a FollowControl nothing happens.
     */
    fun stopFollowing() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeRedirect, false, 383902).isSupported) return
        val followControl: FollowControl? = rootControl.getFollowControl() as FollowControl?
        followControl?.setFollowing(false)
    }

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(158576)
        }
    }
}
