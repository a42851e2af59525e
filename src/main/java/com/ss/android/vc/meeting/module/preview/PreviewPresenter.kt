package com.ss.android.vc.meeting.module.preview

import android.app.Activity
import android.view.View
import com.ss.android.lark.base.fragment.BaseFragment
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.preview.view.PreviewView

/**
 * The meeting preview's presenter: its view (phone or pad), the meeting shown and the tips, in the
 * fragment's container. VM is the page's view model kind.
 */
open class PreviewPresenter<VM>(protected val fragment: BaseFragment, protected val dependency: PreviewDependency?) {
    protected var view: PreviewView? = null
    private var currentVideoChat: VideoChat? = null
    private var currentTipsText: String? = null
    private var previewMode = 0

    val activity: Activity?
        get() = fragment.activity

    val containerView: View?
        get() = fragment.view

    fun getPreviewMode(): Int = previewMode

    /** 1 camera preview, 2 with the participants, 3 alone. */
    fun setPreviewMode(mode: Int) {
        previewMode = mode
        view?.setPreviewMode(mode)
    }

    /** Swaps the view (phone and pad layouts); the new one is bound. */
    fun attachView(view: PreviewView) {
        val old = this.view
        this.view = view
        onViewChanged(old, view)
    }

    open fun onViewChanged(oldView: PreviewView?, currentView: PreviewView) {
        bindViews()
        refreshView()
    }

    open fun bindViews() {
    }

    open fun refreshView() {
        view?.refreshLayout()
    }

    open fun setVideoChat(videoChat: VideoChat?) {
        currentVideoChat = videoChat
    }

    open fun setTipText(tipsText: String?) {
        currentTipsText = tipsText
    }
}
