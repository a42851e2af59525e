/*
 * Presenter for a meeting's grid content area that holds no state of its own and passes each query
 * or command to one of its collaborators: control, viewControl, router or meetingService. Every
 * method first offers the call to PatchProxy.proxy, along with its arguments and the shared
 * changeQuickRedirect hook. If the proxy reports isSupported, its result is cast and returned, or
 * the method simply returns, and the normal body is skipped. Otherwise grid binding, rendering and
 * paging go to control, layout and toolbar changes go to viewControl, and most page, media and
 * lifecycle calls go to router. Because router and viewControl are reached with ?., the queries
 * routed through them return null when those are absent, so callers must treat null as distinct
 * from false.
 */
package com.ss.android.vc.meeting.module.gridcontent

import android.content.res.Configuration
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.bottombar.BottomBarWidget
import com.ss.android.vc.meeting.module.connection.connectstate.ConnectStateListener
import com.ss.android.vc.meeting.module.control.MeetingPresenter
import com.ss.android.vc.meeting.module.multi.GridParticipantView
import com.ss.android.vc.meeting.module.multi.fullscreenvideo.FullscreenVideoCallback
import com.ss.android.vc.meeting.module.multi.gridwidget.GridDependency
import com.ss.android.vc.meeting.module.multi.presenter.GridPresenterState
import com.ss.android.vc.meeting.module.multi.presenter.MeetingGridModel
import com.ss.android.vc.mvpBase.MvpEvent

/**
 * Besides the MeetingPresenter contract, the class implements
 * GridContentModule.EasterEggStatistics and SecretGroup.EasterEggPlayer. The overrides below are
 * spread across these types.
 */
class GridContentPresenter(control: GridContentControl, viewControl: GridContentView, router: GridContentRouter)
 : MeetingPresenter<GridContentControl, GridContentView, GridContentRouter>(control, viewControl, router), GridContentModule.EasterEggStatistics, SecretGroup.EasterEggPlayer {

    /**
     * Returns a fixed string and is the only override that skips the patch check.
     */
    override fun getTAG(): String {
        return "GridContentPresenter"
    }

    override fun onReset() {
        // Shows the pattern used by the void methods. The argument array is empty because there
        // are no parameters, and a supported result means the patch ran in place of the body, so
        // the router is not reset.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376618).isSupported) {
            return
        }
        router?.onReset()
    }

    override fun setPageState(index: Int, show: Boolean): Boolean {
        // Boolean parameters are packed as a Byte, 1 for true and 0 for false, before they go into
        // the argument array, while Ints are boxed as they are. For example, setPageState(2, true)
        // passes [2, 1] to the proxy.
        val result = PatchProxy.proxy(arrayOf<Any?>(index, (if (show) 1 else 0).toByte()), this, changeQuickRedirect, false, 376602)
        if (result.isSupported) {
            // A patched result is cast straight to the declared type, so a result of another type
            // throws ClassCastException here.
            return result.result as Boolean
        }
        // control is used without ?., so when the patch is not taken this answer is never null,
        // unlike the router-backed queries.
        return control.setPageState(index, show)
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376648).isSupported) {
            return
        }
        // onReset and onStop are forwarded to router, whereas onDestroyView and onRelease go to
        // control. Keep that split when adding lifecycle hooks.
        router?.onStop()
    }

    override fun isPageReady(): Boolean? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376607)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        // This yields null when router is null. Callers cannot read null as false.
        return router?.isPageReady()
    }

    override fun isLandscape(): Boolean? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376628)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        // This reads a property of viewControl rather than calling into router.
        return viewControl?.isLandscape
    }

    override fun isFullscreen(): Boolean? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376658)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        return router?.isFullscreen()
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376654).isSupported) {
            return
        }
        control.onDestroyView()
    }

    override fun isScreenShared(): Boolean? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376612)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        return router?.isScreenShared()
    }

    override val gridLayoutReady: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376652)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Unlike the other router-backed queries here, a missing router or a null answer
            // collapses to false, which is why this property can be a non-null Boolean.
            return router?.isGridLayoutReady() ?: false
        }

    override val isFullscreenAvailable: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376659)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // The answer comes from control, so it does not depend on router being present.
            return control.isFullscreenAvailable()
        }

    override fun isGridMode(): Boolean? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376609)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        return viewControl?.isGridMode()
    }

    override fun isVideoOn(): Boolean? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376632)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        return router?.isVideoOn()
    }

    override val participantCount: Int?
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376624)
            if (result.isSupported) {
                return result.result as Int?
            }
            // This walks meetingService, meeting info, detail and participants and then counts
            // them. Any null link yields null rather than 0, so a missing meeting can be told
            // apart from an empty list. For example, three participants give 3, while no meeting
            // info gives null.
            return meetingService?.getMeetingInfo()?.getMeetingDetail()?.getParticipants()?.size
        }

    override val localUser: ByteviewUser?
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376655)
            if (result.isSupported) {
                return result.result as ByteviewUser?
            }
            // The local user comes from control, not from meetingService, although it may still be
            // null.
            return control.getLocalUser()
        }

    override val bottomBar: BottomBarWidget?
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376638)
            if (result.isSupported) {
                return result.result as BottomBarWidget?
            }
            return router?.getBottomBar()
        }

    override fun isHostMode(): Boolean? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376604)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        return router?.isHostMode()
    }

    override val whiteboardInfo: WhiteboardInfo?
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376637)
            if (result.isSupported) {
                return result.result as WhiteboardInfo?
            }
            return router?.getWhiteboardInfo()
        }

    override val pageCount: Int?
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376636)
            if (result.isSupported) {
                return result.result as Int?
            }
            return router?.getPageCount()
        }

    override val currentPage: Int
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376614)
            if (result.isSupported) {
                return result.result as Int
            }
            // currentPage and pageIndex are separate getters on control. They are non-null only
            // because those getters return Int.
            return control.getCurrentPage()
        }

    override val isSpeaking: Boolean?
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376622)
            if (result.isSupported) {
                return result.result as Boolean?
            }
            return router?.isSpeaking()
        }

    override fun isMeetingActive(): Boolean? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376635)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        return router?.isMeetingActive()
    }

    override fun addListener(listener: ConnectStateListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 376626).isSupported) {
            return
        }
        // Registration is only forwarded. When router is null nothing is registered, and
        // removeListener behaves the same way, so pairs of add and remove calls rely on the same
        // router being present.
        router?.addListener(listener)
    }

    override val gridModel: GridPresenterState?
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376641)
            if (result.isSupported) {
                return result.result as GridPresenterState?
            }
            // This returns control's grid state object as it is.
            return control.getGridModel()
        }

    override val pageIndex: Int
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376646)
            if (result.isSupported) {
                return result.result as Int
            }
            return control.getPageIndex()
        }

    override val isRecording: Boolean?
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376650)
            if (result.isSupported) {
                return result.result as Boolean?
            }
            return router?.isRecording()
        }

    override fun isAudioOn(): Boolean? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376615)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        return router?.isAudioOn()
    }

    override fun setAudioEnabled(enabled: Boolean): Boolean? {
        // The single Boolean is packed as a Byte, so setAudioEnabled(false) passes [0]. The return
        // value is router's answer, or null when router is absent.
        val result = PatchProxy.proxy(arrayOf<Any?>((if (enabled) 1 else 0).toByte()), this, changeQuickRedirect, false, 376643)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        return router?.setAudioEnabled(enabled)
    }

    override fun updateParticipantState(isPinned: Boolean, rtcJoinId: String, meetingRole: Int, deviceId: Int, cameraType: Int) {
        // The five parameters reach the proxy in order, with isPinned packed as a Byte and the
        // three Ints boxed.
        if (PatchProxy.proxy(arrayOf<Any?>((if (isPinned) 1 else 0).toByte(), rtcJoinId, meetingRole, deviceId, cameraType), this, changeQuickRedirect, false, 376660).isSupported) {
            return
        }
        // The router's pinned flag is updated first, and then the active participant view, if any,
        // receives the full state. If viewControl or its active view is null, only the router
        // changes.
        router?.setPinned(isPinned)
        viewControl?.getActiveParticipantView()?.updateParticipantState(isPinned, rtcJoinId, meetingRole, deviceId, cameraType)
    }

    override fun onSwitchLayout() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376657).isSupported) {
            return
        }
        viewControl?.onSwitchLayout()
    }

    override fun isPageActive(): Boolean? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376640)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        return router?.isPageActive()
    }

    override fun onGridDiff(oldModel: MeetingGridModel?, newModel: MeetingGridModel?, callback: GridParticipantView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(oldModel, newModel, callback), this, changeQuickRedirect, false, 376620).isSupported) {
            return
        }
        // Both models and the callback view are passed on unchanged, and any of them may be null.
        // Diffing itself happens in control.
        control.onGridDiff(oldModel, newModel, callback)
    }

    override fun showToolbar() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376645).isSupported) {
            return
        }
        viewControl?.showToolbar()
    }

    override fun onPageShow() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376627).isSupported) {
            return
        }
        // onPageShow and onPageHide are both plain forwards to router.
        router?.onPageShow()
    }

    override fun onRelease() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376653).isSupported) {
            return
        }
        control.onRelease()
    }

    override fun getGridWidget(): GridDependency? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376639)
        if (result.isSupported) {
            return result.result as GridDependency?
        }
        // The grid dependency comes from router, so it is null when no router is attached.
        return router?.getGridWidget()
    }

    override fun setRouterFlag(flag: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (flag) 1 else 0).toByte()), this, changeQuickRedirect, false, 376605).isSupported) {
            return
        }
        router?.setRouterFlag(flag)
    }

    override fun requestPermission(requestAll: Boolean, onPermission: Function1<Boolean, Unit>) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (requestAll) 1 else 0).toByte(), onPermission), this, changeQuickRedirect, false, 376662).isSupported) {
            return
        }
        // The callback is passed on untouched. If router is null it is never invoked, so code
        // waiting on it gets no answer.
        router?.requestPermission(requestAll, onPermission)
    }

    override fun isPageVisible(): Boolean? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376642)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        return router?.isPageVisible()
    }

    override fun updateParticipants(participantGridInfoList: List<Participant>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(participantGridInfoList), this, changeQuickRedirect, false, 376623).isSupported) {
            return
        }
        // The list, which may be null, is handed to router. updateParticipants and
        // onParticipantsChanged are separate entry points on router.
        router?.updateParticipants(participantGridInfoList)
    }

    override fun onParticipantsChanged(participants: List<Participant>) {
        if (PatchProxy.proxy(arrayOf<Any?>(participants), this, changeQuickRedirect, false, 376634).isSupported) {
            return
        }
        router?.onParticipantsChanged(participants)
    }

    override fun onPageHide() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376649).isSupported) {
            return
        }
        router?.onPageHide()
    }

    override fun bindGrid(model: MeetingGridModel?) {
        if (PatchProxy.proxy(arrayOf<Any?>(model), this, changeQuickRedirect, false, 376601).isSupported) {
            return
        }
        // bindGrid and renderGrid both hand the model straight to control, with null passed
        // through as is.
        control.bindGrid(model)
    }

    override fun dispatchViewEvent(event: MvpEvent?) {
    }

    override fun onRtcJoinIdChanged(rtcJoinId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(rtcJoinId), this, changeQuickRedirect, false, 376663).isSupported) {
            return
        }
        // A change of RTC join id is passed to the view layer, not to router.
        viewControl?.onRtcJoinIdChanged(rtcJoinId)
    }

    override fun removeListener(listener: ConnectStateListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 376651).isSupported) {
            return
        }
        router?.removeListener(listener)
    }

    override fun onConfigChanged(newConfig: Configuration?) {
        if (PatchProxy.proxy(arrayOf<Any?>(newConfig), this, changeQuickRedirect, false, 376613).isSupported) {
            return
        }
        // viewControl receives the Configuration under the name onConfigurationChanged, and a null
        // config is passed as it is.
        viewControl?.onConfigurationChanged(newConfig)
    }

    override fun renderGrid(model: MeetingGridModel?) {
        if (PatchProxy.proxy(arrayOf<Any?>(model), this, changeQuickRedirect, false, 376616).isSupported) {
            return
        }
        control.renderGrid(model)
    }

    override fun getParticipantView(rtcJoinId: String): GridParticipantView? {
        val result = PatchProxy.proxy(arrayOf<Any?>(rtcJoinId), this, changeQuickRedirect, false, 376603)
        if (result.isSupported) {
            return result.result as GridParticipantView?
        }
        // The lookup is by rtcJoinId. The result is null when viewControl is null, and otherwise
        // it is whatever findParticipantView returns.
        return viewControl?.findParticipantView(rtcJoinId)
    }

    override fun setGridVisible(visible: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 376633).isSupported) {
            return
        }
        control.setGridVisible(visible)
    }

    override fun onPageChanged(pageIndex: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(pageIndex), this, changeQuickRedirect, false, 376617).isSupported) {
            return
        }
        // Page changes go to viewControl, whereas setPageState goes to control and isPageAvailable
        // goes to router.
        viewControl?.onPageChanged(pageIndex)
    }

    override fun isPageAvailable(index: Int): Boolean? {
        val result = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 376621)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        // The index is boxed into the argument array, so a patch sees the same Int the caller
        // passed.
        return router?.isPageAvailable(index)
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376610).isSupported) {
            return
        }
        router?.onResume()
    }

    override fun isPinned(): Boolean? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376644)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        return router?.isPinned()
    }

    override fun hideToolbar() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376630).isSupported) {
            return
        }
        viewControl?.hideToolbar()
    }

    override fun refreshLayout() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376631).isSupported) {
            return
        }
        // refreshLayout and resetLayout are separate operations on viewControl.
        viewControl?.refreshLayout()
    }

    override fun resetLayout() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376629).isSupported) {
            return
        }
        viewControl?.resetLayout()
    }

    override fun isPageFocused(): Boolean? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376611)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        return router?.isPageFocused()
    }

    override fun isGridVisible(): Boolean? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376606)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        return router?.isGridVisible()
    }

    override fun isMeetingFlagEnabled(): Boolean? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376656)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        // The flag comes from meetingService rather than router. It is null when the service or
        // its flags are absent.
        return meetingService?.getMeetingFlags()?.isEnabled()
    }

    override fun getMeetingInfo(): MeetingInfo? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376625)
        if (result.isSupported) {
            return result.result as MeetingInfo?
        }
        // This is the same meeting info object that participantCount reads through.
        return meetingService?.getMeetingInfo()
    }

    companion object {
        // Hook that the hotfix framework sets to redirect calls into a patch
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            // This runs once, when the companion is initialized, and records the class index with
            // Covode.
            Covode.recordClassIndex(156631)
        }
    }

    override fun isPageLoaded(): Boolean? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376619)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        return router?.isPageLoaded()
    }

    override fun isSpeakerMode(): Boolean? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 376661)
        // This is the same patch-then-delegate flow, written as one if expression whose else
        // branch asks viewControl.
        return if (result.isSupported) {
            result.result as Boolean?
        } else viewControl?.isSpeakerMode()
    }

    override fun showFullscreen(participant: Participant?, callback: FullscreenVideoCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(participant, callback), this, changeQuickRedirect, false, 376608).isSupported) {
            return
        }
        // The participant and callback may both be null and are forwarded unchanged. When router
        // is null, no fullscreen view is shown and the callback is never reached from here.
        router?.showFullscreen(participant, callback)
    }

}
