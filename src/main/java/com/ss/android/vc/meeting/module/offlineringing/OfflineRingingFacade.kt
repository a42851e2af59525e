/*
 * Routes an incoming call either to an OfflineRingingSession (notification path) or to
 * VoipRingingService, and tracks one active session. The isRinging flag and currentSession are
 * shared by ringing, startPreview and cancel: the first two set the flag from the session's
 * result, and cancel clears both. isValid rejects interactive ids already seen, then defers to
 * OfflineRingingManager.isReady.
 */
package com.ss.android.vc.meeting.module.offlineringing

import com.ss.android.vc.VcManager
import com.ss.android.vc.common.lifecycle.ActivityTracker
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.dependency.AppContextProvider
import com.ss.android.vc.meeting.framework.manager.MeetingUtil
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.foregroundservice.ForegroundService
import com.ss.android.vc.meeting.module.foregroundservice.VoipRingingService
import com.ss.android.vc.net.service.VCFunctionSwitchService

import java.util.Stack
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 离线来电门面
 */
object OfflineRingingFacade {

    private const val TAG = "OfflineRingingFacade"

    /**
     * Evaluated once when the object is initialized, so later changes to the switch or manager
     * state are not picked up.
     */
    val featureEnabled: Boolean = VCFunctionSwitchService.isOfflineRingingNotificationEnabled &&
        OfflineRingingManager.isEnabled()

    private var currentSession: OfflineRingingSession? = null

    /**
     * Atomic so that startPreview and cancel can claim or release the ringing state with
     * compareAndSet; only one caller wins each transition.
     */
    private val isRinging = AtomicBoolean(false)

    private val recentInteractiveIds = Stack<String>()

    // 返回是否优先使用通知展示离线来电
    fun isNotificationPreferred(): Boolean {
        val isBackground = !ActivityTracker.isForeground
        val context = AppContextProvider.getAppContext()
        val isKeyguardLocked = OfflineRingingManager.isKeyguardLocked(context)
        VCLogHelper.logInfo(
            TAG, "[isNotificationPreferred]",
            "isBackground=$isBackground, isKeyguardLocked=$isKeyguardLocked"
        )
        // Example: app in foreground with an unlocked keyguard gives false even when the feature
        // is on, and either condition being true still needs featureEnabled.
        val result = (isBackground || isKeyguardLocked) && featureEnabled
        return result
    }

    fun isRinging(): Boolean {
        return isRinging.get()
    }

    fun isWithinStartGrace(): Boolean {
        return if (isRinging()) {
            val elapsedMillis = currentSession?.elapsedMillis() ?: 0L
            val startTime = VcManager.getCallInfo().startTime
            elapsedMillis.minus(startTime) < 2000L
        } else {
            false
        }
    }

    fun ringing(info: MeetingInfo?): Boolean {
        VCLogHelper.logInfo(TAG, "[ringing]", "isRinging=$isRinging")
        // When nothing is ringing and the notification path is not preferred, the call goes to
        // VoipRingingService; an ongoing ring or a preferred notification falls through to the
        // session path.
        if (!isRinging.get() && !isNotificationPreferred()) {
            val ringing = VoipRingingService.startRinging(info)
            if (ringing) {
                ForegroundService.update(false, "OfflineRingingFacade, ringing, 1")
            }
            return ringing
        }

        val interactiveId = MeetingUtil.interactiveId(info?.meetingId)
        // isValid records the id, so a repeated ringing call for the same meeting is rejected
        // here.
        val valid = isValid(info)
        if (!valid) {
            VCLogHelper.logErrorFiltered(TAG, "[ringing]", "isValid=$valid")
            ForegroundService.update(false, "OfflineRingingFacade, ringing, 2")
            return false
        }
        // An existing session is reused even if its interactive id differs; a new one is created
        // only when none is held.
        val currentSession = this.currentSession ?: OfflineRingingSession(
            interactiveId = interactiveId
        )
        this.currentSession = currentSession
        val ringing = currentSession.ring(info)
        // The flag mirrors the session's result, so a failed ring leaves isRinging false.
        isRinging.set(ringing)
        if (!ringing) {
            ForegroundService.update(false, "OfflineRingingFacade, ringing, 3")
        }
        return ringing
    }

    fun isValid(info: MeetingInfo?): Boolean {
        val interactiveId: String? = MeetingUtil.interactiveId(info?.meetingId)
        if (isRequested(interactiveId)) {
            VCLogHelper.logErrorFiltered(TAG, "[validate]", "isRequested interactiveId=$interactiveId")
            return false
        }
        return OfflineRingingManager.isReady()
    }

    // 记录最近请求过的 interactiveId（最多 100 个），重复请求返回 true
    private fun isRequested(interactiveId: String?): Boolean {
        if (interactiveId == null) {
            return false
        }
        if (recentInteractiveIds.contains(interactiveId)) {
            return true
        }
        synchronized(recentInteractiveIds) {
            // When 100 ids are held the oldest, at index 0, is dropped before pushing, keeping at
            // most 100.
            if (recentInteractiveIds.size >= 100) {
                recentInteractiveIds.removeAt(0)
            }
            recentInteractiveIds.push(interactiveId)
        }
        return false
    }

    fun cancel(
        state: OfflineRingingState,
        stopInteractiveId: String,
        callerId: String = ""
    ): Boolean {
        VCLogHelper.logInfo(TAG, "[stop]", "isRinging=$isRinging, state=$state")
        // With the feature off only VoipRingingService is used, so it is stopped and the session
        // state is left untouched.
        if (!featureEnabled) {
            VoipRingingService.stopRinging()
            return true
        }
        // RINGING only cancels the matching session's notification; the session and flag stay set,
        // and false is returned in every case.
        if (state == OfflineRingingState.RINGING) {
            val session = currentSession
            if (session != null) {
                if (session.matchesInteractiveId(stopInteractiveId)) {
                    VCLogHelper.logInfo(TAG, "[stop]", "just cancel ringing notification")
                    session.cancel(state)
                } else {
                    VCLogHelper.logInfo(TAG, "[stop]", "NOT same, stopInteractiveId=$stopInteractiveId")
                    return false
                }
            }
            return false
        }
        // A cancel naming both ids for a call other than the current session is handled by a
        // throwaway session keyed by callerId, leaving current state alone; the default empty
        // callerId skips this.
        val hasIds = callerId.isNotEmpty() && stopInteractiveId.isNotEmpty()
        val isNotSame = !(currentSession?.matchesInteractiveId(stopInteractiveId) ?: false)
        val isNewCalledCancel = hasIds && isNotSame
        if (isNewCalledCancel) {
            VCLogHelper.logInfo(TAG, "[stop]", "NEW canceled")
            val canceledSession = OfflineRingingSession(
                callerInteractiveId = callerId
            )
            canceledSession.cancel(state)
            return false
        }
        // Only the call that flips the flag from true to false clears the session and returns
        // true; duplicate cancels return false.
        if (!isRinging.compareAndSet(true, false)) {
            VCLogHelper.logErrorFiltered(TAG, "[stop]", "NOT ringing")
            return false
        }
        currentSession?.cancel(state)
        currentSession = null
        return true
    }

    fun startPreview(acceptIntentUri: String?, peerId: Long, callerId: String): Boolean {
        VCLogHelper.logInfo(TAG, "[preview]", "acceptIntentUri=$acceptIntentUri")
        // Without notification preference the preview is delegated to VoipRingingService and
        // recorded with source preview.
        if (!isNotificationPreferred()) {
            VCLogHelper.logInfo(TAG, "[preview]", "isNotificationPreferred()=false")
            OfflineRingingManager.recordSource("preview")
            return VoipRingingService.startPreview(acceptIntentUri)
        }
        val valid = isValid(null)
        if (!valid) {
            VCLogHelper.logInfo(TAG, "[preview]", "isValid=$valid")
            return false
        }
        // Claims the ringing flag before creating the session, so concurrent previews cannot both
        // start; the new session replaces any current one.
        if (!isRinging.compareAndSet(false, true)) {
            VCLogHelper.logErrorFiltered(TAG, "[preview]", "isRinging=$isRinging")
            return false
        }
        val interactiveId = OfflineRingingManager.getInteractiveId(acceptIntentUri)
        val session = OfflineRingingSession(peerId, callerId, interactiveId)

        currentSession = session
        val ringing = session.startPreview(acceptIntentUri, peerId)
        isRinging.set(ringing)
        return ringing
    }

}
