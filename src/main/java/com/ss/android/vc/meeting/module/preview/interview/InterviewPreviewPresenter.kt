/*
 * Builds the interview preview on top of PreviewPresenter by keeping the last non-null VideoChat
 * and tip text and showing the chat's participants as an avatar strip. setVideoChat and
 * onViewChanged both lead to refreshAvatars. refreshAvatars picks the preview mode from the
 * participant count, wires the strip's click to the participant list and then calls refreshView.
 * The refreshView override runs the base refresh and then puts the stored tip into the tail tag.
 * bindViews must run first, because it looks up the avatar strip that refreshAvatars changes.
 */
package com.ss.android.vc.meeting.module.preview.interview

import android.view.View
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.base.fragment.BaseFragment
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.widget.avatarlist.VcPreviewAvatarListView
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.preview.PreviewDependency
import com.ss.android.vc.meeting.module.preview.PreviewPresenter
import com.ss.android.vc.meeting.module.preview.PreviewRouter
import com.ss.android.vc.meeting.module.preview.view.PreviewView

class InterviewPreviewPresenter(fragment: BaseFragment, dependency: PreviewDependency) : PreviewPresenter<InterviewContract.InterviewView.InterviewViewModel>(fragment, dependency), InterviewContract.InterviewView {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null


        init {
            Covode.recordClassIndex(159079)
        }


    }

    /**
     * Set only in bindViews. Until then every use goes through a safe call, so the avatar steps in
     * refreshAvatars do nothing.
     */
    var avatarList: VcPreviewAvatarListView? = null
        private set

    /**
     * Written only with a non-null value from setVideoChat, so passing null later keeps the
     * previous chat here.
     */
    private var videoChat: VideoChat? = null

    /**
     * Null means refreshTips returns without touching the tail tag, so an earlier tip stays
     * visible.
     */
    private var tipText: String? = null

    private fun refreshAvatars() {
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 385025).isSupported) {
            return
        }

        // The local copy lets the null check smart-cast. The click listener also captures this
        // chat and not the field.
        val videoChat = videoChat
        if (videoChat != null) {
            // A null participant list counts as zero. One or more participants gives mode 2 with
            // the strip shown and clickable, and zero gives mode 3 with the strip gone.
            if ((videoChat.participants?.size ?: 0) >= 1) {
                setPreviewMode(2)
                avatarList?.visibility = View.VISIBLE
                avatarList?.setParticipants(videoChat.id, videoChat.participants)
                avatarList?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (PatchProxy.proxy(arrayOf(v), this, quickRedirect, false, 385019).isSupported) {
                            return
                        }
                        PreviewRouter.showParticipantList(activity, avatarList, videoChat.id,
                                videoChat.sponsorUser, videoChat.videoChatSettings?.topic,
                                videoChat.participants, videoChat.meetingSource, dependency?.isMicEnabled,
                                dependency?.isCameraEnabled, dependency?.getPreviewExtra())
                    }

                })
            } else {
                setPreviewMode(3)
                avatarList?.visibility = View.GONE
            }
            // Runs only when a chat is known, and through the override below it also re-applies
            // the tip.
            refreshView()
        }

        // The layout is refreshed even when no chat has been set yet.
        view?.refreshLayout()
    }

    private fun refreshTips() {
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 385022).isSupported) {
            return
        }
        if (tipText == null) {
            return
        }
        view?.getTailTagEditText()?.visibility = View.VISIBLE
        view?.setTailTagText(tipText ?: "")
    }

    override fun refreshView() {
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 385024).isSupported) {
            return
        }
        // The base refresh goes first, so the tip applied next is not overwritten by it.
        super.refreshView()
        refreshTips()
    }

    override fun bindViews() {
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 385023).isSupported) {
            return
        }
        super.bindViews()
        // Must run before refreshAvatars can show anything, since that method only acts on this
        // view.
        avatarList = containerView?.findViewById(R.id.meeting_avatar_list)
    }

    override fun setVideoChat(videoChat: VideoChat?) {
        if (PatchProxy.proxy(arrayOf(videoChat), this, quickRedirect, false, 385020).isSupported) {
            return
        }
        // The base class always sees the call, including null, but the local state and avatars
        // only change for a non-null chat.
        super.setVideoChat(videoChat)
        if (videoChat == null) {
            return
        }
        this.videoChat = videoChat
        refreshAvatars()
    }

    override fun onViewChanged(oldView: PreviewView?, currentView: PreviewView) {
        if (PatchProxy.proxy(arrayOf(oldView, currentView), this, quickRedirect, false, 385027).isSupported) {
            return
        }
        super.onViewChanged(oldView, currentView)
        refreshAvatars()
    }

    override fun setTipText(tipsText: String?) {
        if (PatchProxy.proxy(arrayOf(tipsText), this, quickRedirect, false, 385026).isSupported) {
            return
        }
        super.setTipText(tipsText)
        tipText = tipsText
        // The tip is stored before refreshView, because refreshTips reads the field rather than
        // the argument.
        refreshView()
        view?.refreshLayout()
    }
}
