/*
 * Exposes the shared verification model from a VerifyCommonViewModel as an MVI view state. It
 * starts in IdleState. Dispatching InitAction through reduce, or calling init directly, publishes
 * a VerifyInfo holding the model's current verifyBean. The bean is read at that moment, so later
 * changes in the common view model appear only after init runs again.
 */
package com.ss.lark.android.passport.biz.feature.verifylist.viewmodel

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.lark.android.passport.biz.feature.verifylist.entity.VerifyBean
import com.ss.lark.android.passport.biz.feature.verifylist.model.VerifyListModel

class VerifyStepViewModel(
    private val verifyCommonViewModel: VerifyCommonViewModel
) : MviViewModel<VerifyStepViewModel.ViewState, VerifyStepViewModel.ViewAction, Any>() {
    /**
     * Reads the common view model's current value on every access, so it follows any init done
     * there.
     */
    val repo: VerifyListModel
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 412287)
            if (result.isSupported) {
                return result.result as VerifyListModel
            }
            return verifyCommonViewModel.repo.value
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(167181)
        }
    }

    sealed class ViewAction : MviViewModel.ViewActionBase() {
        object InitAction : ViewAction()
    }

    sealed class ViewState : MviViewModel.ViewStateBase() {
        object IdleState : ViewState()

        data class VerifyInfo(
            val info: VerifyBean
        ) : ViewState()
    }

    override fun initStateFLow(): ViewState {
        return ViewState.IdleState
    }

    fun init() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 412288).isSupported) {
            return
        }
        // Replaces IdleState or an earlier VerifyInfo with a snapshot of the bean as it stands
        // now.
        viewStateFlow.value = ViewState.VerifyInfo(repo.verifyBean)
    }

    override fun reduce(action: ViewAction) {
        if (PatchProxy.proxy(arrayOf<Any?>(action), this, changeQuickRedirect, false, 412289).isSupported) {
            return
        }
        when (action) {
            is ViewAction.InitAction -> {
                init()
            }
        }
    }
}
