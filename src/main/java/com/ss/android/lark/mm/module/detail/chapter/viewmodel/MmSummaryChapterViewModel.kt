/*
 * Holds the chapter list for a recording summary and the player-related flags around it. loadData
 * stores host and token, marks chapters as Loading and calls refresh, which fetches chapters in
 * the current translation language on viewModelScope and publishes Success, Loading or Failure.
 * Loading also means waiting: subscribeStatusChangEvent passes status updates to
 * PermissionStatusCollector, which calls refresh again once the status turns Normal. Playback
 * callbacks map the current time to activeIndex, and the notify methods forward to view controls
 * from the register.
 */
package com.ss.android.lark.mm.module.detail.chapter.viewmodel

import androidx.lifecycle.viewModelScope
import com.ss.android.lark.assem.arch.repo.ArchRepo
import com.ss.android.lark.assem.arch.repo.createRepo
import com.ss.android.lark.assem.arch.extensions.Failure
import com.ss.android.lark.assem.arch.extensions.Loading
import com.ss.android.lark.assem.arch.extensions.Success
import com.ss.android.lark.assem.arch.viewmodel.ArchViewModel
import com.ss.android.lark.mm.module.detail.baseinfo.MmMeetingBaseInfoControl
import com.ss.android.lark.mm.module.detail.chapter.repo.ChapterDataRepo
import com.ss.android.lark.mm.module.detail.chapter.repo.ChapterDataSource
import com.ss.android.lark.mm.module.detail.main.DetailControlRegister
import com.ss.android.lark.mm.module.detail.main.DetailMainControl
import com.ss.android.lark.mm.module.detail.summary.model.MmAiAbilityStatus
import com.ss.android.lark.mm.module.framework.ViewControlRegister
import com.ss.android.lark.mm.module.translate.TranslateControl
import com.ss.android.lark.mm.module.translate.TranslateSettings
import kotlinx.coroutines.launch

class MmSummaryChapterViewModel constructor(
    private val viewControlRegister: ViewControlRegister?,
    val controlRegister: DetailControlRegister?
) :
    ArchViewModel<ChapterState>() {
    /**
     * host and token are kept so that refresh, including a refresh started by the collector,
     * reuses the values from the last loadData.
     */
    var host: String = ""
    var token: String = ""

    /**
     * The repo is built on the first read of repo, not when the view model is constructed.
     */
    private val repoDelegate: Lazy<ArchRepo<ChapterDataSource>> = createRepo { ChapterDataRepo() }
    val repo: ArchRepo<ChapterDataSource>
        get() = repoDelegate.value

    override fun defaultState(): ChapterState = ChapterState()

    /**
     * 加载数据
     *
     * @param host 域名
     */
    fun loadData(host: String, token: String) {
        this.host = host
        this.token = token
        // Loading is set before the fetch, so the collector sees Loading and can refresh again if
        // the status is not yet Normal.
        setState {
            copy(chapters = Loading())
        }
        refresh()
    }

    /**
     * 刷新数据
     */
    fun refresh() {
        viewModelScope.launch {
            runCatching {
                // Falls back to the literal "default" when no TranslateSettings control is
                // registered.
                val targetLang = controlRegister?.getControl(TranslateSettings::class.java)?.currentLanguage() ?: "default"
                val summary = repo.source().getChapters(host, token, targetLang)
                if (summary.summary_status == MmAiAbilityStatus.Normal.value) {
                    // Only the map's values are used, and they are sorted by start time
                    // afterwards. Missing fields become an empty string or 0L, and null summaries
                    // give Success(null).
                    val chapters = summary.summaries?.values?.map {
                        ChapterItem(
                            title = it.title ?: "",
                            content = it.data ?: "",
                            startTime = it.start_time ?: 0L,
                            stopTime = it.stop_time ?: 0L
                        )
                    }?.sortedWith(StartTimeComparator())?.toMutableList()
                    setState {
                        copy(chapters = Success(chapters?.toList()))
                    }
                } else {
                    // 非Normal状态, 设置为Loading
                    setState {
                        // Left as Loading so that a later Normal agendaStatus from the collector
                        // triggers another refresh.
                        copy(chapters = Loading())
                    }
                }
            }.onFailure { error ->
                setState {
                    copy(chapters = Failure(error))
                }
            }
        }
    }

    /**
     * 播放进度变化
     */
    fun onPlaying(timeStamp: Long, fromUser: Boolean) {
        withState {
            // stopTime is exclusive. With chapters [0, 60000) and [60000, 120000), timestamp 60000
            // gives index 1. A time outside every chapter gives -1.
            val chapterIndex = it.chapters.value()?.indexOfFirst { item -> timeStamp < item.stopTime && item.startTime <= timeStamp }
            setState {
                copy(activeIndex = chapterIndex)
            }
        }
    }

    fun notifyTranslateBarShow() {
        viewControlRegister?.getViewControl(TranslateControl::class.java)?.showTranslateBar()
    }

    fun notifyTranslateBarHide() {
        viewControlRegister?.getViewControl(TranslateControl::class.java)?.hideTranslateBar()
    }

    fun notifyUpdateViewDismiss() {
        viewControlRegister?.getViewControl(DetailMainControl::class.java)?.dismissUpdateView()
    }

    /**
     * 跳转到指定时间
     */
    fun onSeek(timeStamp: Long) {
        setState { copy(seekTime = timeStamp) }
    }

    /**
     * 视频播放区域可见状态变化
     *
     * @param completelyVisible 是否完全可见
     */
    fun notifyVideoPlayerCompletelyVisible(completelyVisible: Boolean) {
        setState { copy(isCompletelyVisible = completelyVisible) }
    }

    /**
     * 通知章节停滚动
     */
    fun notifyStopScroll() {
        // Setting the flag to false before true means observers see a change even when the flag
        // was already true.
        setState {
            copy(isTranslateBarShown = false)
        }
        setState {
            copy(isTranslateBarShown = true)
        }
    }

    /**
     * 订阅AI能力状态变化, 章节加载中且状态为Normal时刷新
     */
    fun subscribeStatusChangEvent() {
        viewModelScope.launch {
            controlRegister?.getControl(MmMeetingBaseInfoControl::class.java)
                ?.permissionStatusFlow()
                ?.collect(
                    PermissionStatusCollector(this@MmSummaryChapterViewModel)
                )
        }
    }

    companion object
}
