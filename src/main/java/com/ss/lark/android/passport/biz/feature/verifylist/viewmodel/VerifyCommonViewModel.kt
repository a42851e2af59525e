/*
 * Holds one shared VerifyListModel in a StateFlow and reports verification lifecycle events
 * against it. init replaces the model as a whole. Every monitor method then reads the current
 * model's uniContext and flowType to build the monitor context and params, and most of them also
 * send a tracker event for the current verify item. monitorSuccess also calls verifySuccessMemory,
 * which stores the success only when the model asks for it. Each method first hands its arguments
 * to PatchProxy.proxy and returns the proxy's result early when it reports isSupported.
 */
package com.ss.lark.android.passport.biz.feature.verifylist.viewmodel

import androidx.lifecycle.ViewModel
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.opmonitor.model.OPMonitorCode
import com.ss.android.lark.passport.infra.switchuser.MonitorHelper
import com.ss.android.lark.passport.signinsdk_api.base.NetworkErrorResult
import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext
import com.ss.lark.android.passport.biz.feature.verify_code.VerifyCodeHelper
import com.ss.lark.android.passport.biz.feature.verifylist.entity.VerifyListStepInfo
import com.ss.lark.android.passport.biz.feature.verifylist.model.VerifyListModel
import com.ss.lark.android.passport.biz.feature.verifylist.tracker.VerifyTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class VerifyCommonViewModel : ViewModel() {
    /**
     * Starts as a default VerifyListModel, so monitor calls made before init read that model's
     * defaults rather than failing.
     */
    private val _repo = MutableStateFlow(VerifyListModel())

    /**
     * Read-only view of the same model; VerifyStepViewModel reads its current value on each access
     * instead of collecting it.
     */
    val repo: StateFlow<VerifyListModel> = _repo.asStateFlow()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(167180)
        }
    }

    private fun getUniContext(): UniContext {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 412279)
        if (result.isSupported) {
            return result.result as UniContext
        }
        // Falls back to a new "login" context when the model holds none, so the MonitorHelper
        // calls in this class always get a non-null context.
        return _repo.value.uniContext ?: UniContext.newInstance("login", true)
    }

    fun getParams(): Map<String, String> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 412281)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Map<String, String>
        }
        // A single-entry map carrying only flow_type; every MonitorHelper call in this class
        // attaches it.
        val params = mapOf(
            "flow_type" to _repo.value.flowType
        )
        return params
    }

    fun init(defaultVerifyItem: String?, stepInfo: VerifyListStepInfo, uniContext: UniContext?) {
        if (PatchProxy.proxy(arrayOf<Any?>(defaultVerifyItem, stepInfo, uniContext), this, changeQuickRedirect, false, 412275).isSupported) {
            return
        }
        // The new model is fully initialised inside apply before it is assigned, so readers of
        // repo never see a half-built value; state from any earlier init is dropped.
        _repo.value = VerifyListModel().apply {
            init(defaultVerifyItem, stepInfo, uniContext)
        }
    }

    fun monitorCancel(monitorCode: OPMonitorCode) {
        if (PatchProxy.proxy(arrayOf<Any?>(monitorCode), this, changeQuickRedirect, false, 412270).isSupported) {
            return
        }
        // Cancel goes only to the monitor; unlike enter, fail and success, no VerifyTracker event
        // is sent.
        MonitorHelper.monitorCancel(monitorCode, getUniContext(), getParams())
    }

    fun monitorEnter(monitorCode: OPMonitorCode) {
        if (PatchProxy.proxy(arrayOf<Any?>(monitorCode), this, changeQuickRedirect, false, 412274).isSupported) {
            return
        }
        MonitorHelper.monitorEnter(monitorCode, getUniContext(), getParams())
        // The tracker event uses the model's current verify item, flow type and extra params, so
        // it reflects the state set by the latest init.
        VerifyTracker.trackEnter(_repo.value.currentVerifyItem, _repo.value.flowType, _repo.value.extraTrackParams)
    }

    fun monitorFail(monitorCode: OPMonitorCode, errorResult: ErrorResult) {
        if (PatchProxy.proxy(arrayOf<Any?>(monitorCode, errorResult), this, changeQuickRedirect, false, 412280).isSupported) {
            return
        }
        MonitorHelper.monitorFail(monitorCode, getUniContext(), errorResult, getParams())
        VerifyTracker.trackResult(_repo.value.currentVerifyItem, _repo.value.flowType, false, _repo.value.extraTrackParams)
    }

    fun monitorFail(monitorCode: OPMonitorCode, errorResult: NetworkErrorResult) {
        if (PatchProxy.proxy(arrayOf<Any?>(monitorCode, errorResult), this, changeQuickRedirect, false, 412278).isSupported) {
            return
        }
        MonitorHelper.monitorFail(monitorCode, getUniContext(), errorResult, getParams())
        VerifyTracker.trackResult(_repo.value.currentVerifyItem, _repo.value.flowType, false, _repo.value.extraTrackParams)
    }

    fun monitorFail(monitorCode: OPMonitorCode, errMsg: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(monitorCode, errMsg), this, changeQuickRedirect, false, 412272).isSupported) {
            return
        }
        // This overload has no error code of its own, so the fixed code "-1" is reported alongside
        // the message.
        MonitorHelper.monitorFail(monitorCode, getUniContext(), "-1", errMsg, getParams())
        VerifyTracker.trackResult(_repo.value.currentVerifyItem, _repo.value.flowType, false, _repo.value.extraTrackParams)
    }

    fun monitorFail(monitorCode: OPMonitorCode, errCode: String?, errMsg: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(monitorCode, errCode, errMsg), this, changeQuickRedirect, false, 412277).isSupported) {
            return
        }
        MonitorHelper.monitorFail(monitorCode, getUniContext(), errCode, errMsg, getParams())
        VerifyTracker.trackResult(_repo.value.currentVerifyItem, _repo.value.flowType, false, _repo.value.extraTrackParams)
    }

    fun monitorStart(monitorCode: OPMonitorCode) {
        if (PatchProxy.proxy(arrayOf<Any?>(monitorCode), this, changeQuickRedirect, false, 412276).isSupported) {
            return
        }
        // Like monitorCancel, start is reported only to the monitor, with no tracker event.
        MonitorHelper.monitorStart(monitorCode, getUniContext(), getParams())
    }

    fun monitorSuccess(monitorCode: OPMonitorCode, startTime: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(monitorCode, startTime), this, changeQuickRedirect, false, 412271).isSupported) {
            return
        }
        MonitorHelper.monitorSuccess(monitorCode, getUniContext(), startTime, getParams())
        // All fail overloads pass false here and only the success path passes true, so the tracker
        // sees one result flag per attempt.
        VerifyTracker.trackResult(_repo.value.currentVerifyItem, _repo.value.flowType, true, _repo.value.extraTrackParams)
        // Within this class, only the success path calls verifySuccessMemory, so failed or
        // cancelled attempts are never remembered through it.
        verifySuccessMemory()
    }

    fun verifySuccessMemory() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 412273).isSupported) {
            return
        }
        // Recording is opt-in per model. When shouldRememberVerify is false, nothing is stored,
        // and a context without cp still records the item under an empty string.
        if (_repo.value.shouldRememberVerify) {
            VerifyCodeHelper.recordVerifySuccess(
                getUniContext().cp ?: "",
                _repo.value.currentVerifyItem
            )
        }
    }
}
