/*
 * Holds the UI state for a B2B collaboration invite QR screen as read-only StateFlows: a select
 * mode, two expand flags, the chosen connect type and a load state. refresh sets a LoadingState
 * stamped with the connect type and start time. It then asks the invitation service for a QR code
 * inside viewModelScope, turning its callback into a coroutine result. A result replaces the state
 * only if that exact LoadingState is still current; otherwise the current state is written back as
 * it is. setConnectType reloads only when the type actually changes.
 */
package com.ss.android.lark.invitation.v2.feat.b2b

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UIGetDataCallback
import com.ss.android.lark.inv.export.api.ConnectType
import com.ss.android.lark.inv.export.util.InvitationApis
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.pb.collaboration.PullCollaborationInviteQrCodeResponse
import com.ss.android.lark.utils.UIHelper

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class B2bInviteQrViewModel : ViewModel() {

    private val _selectMode = MutableStateFlow(true)
    val selectMode: StateFlow<Boolean> = _selectMode.asStateFlow()

    private val _internalExpand = MutableStateFlow(false)
    val internalExpand: StateFlow<Boolean> = _internalExpand.asStateFlow()

    private val _externalExpand = MutableStateFlow(false)
    val externalExpand: StateFlow<Boolean> = _externalExpand.asStateFlow()

    sealed class State {
        class ErrorState(val message: String) : State()
        class LoadingState(val connectType: ConnectType, val startTime: Long) : State()
        class SuccessState(private val connectType: ConnectType, val response: PullCollaborationInviteQrCodeResponse) : State()
    }

    /**
     * Starts as an ErrorState, not a LoadingState, so no callback can match it before refresh
     * runs.
     */
    private val _state = MutableStateFlow<State>(State.ErrorState("init"))

    val state: StateFlow<State> = _state.asStateFlow()

    private val _connectType = MutableStateFlow<ConnectType>(ConnectType.Default)

    val connectType: StateFlow<ConnectType> = _connectType.asStateFlow()

    fun toggleExternalExpand() {
        _externalExpand.value = !_externalExpand.value
    }

    fun toggleInternalExpand() {
        _internalExpand.value = !_internalExpand.value
    }

    /**
     * reset is passed straight to the service. The connect type and start time read here identify
     * this request for the checks in the callbacks.
     */
    fun refresh(reset: Boolean) {
        val thisConnectType = connectType.value
        val startTime = System.currentTimeMillis()
        // This is set before launching, so a slower earlier request finds a different LoadingState
        // and drops its result. For example, if call A starts at 100 ms and call B at 105 ms, A's
        // onSuccess compares 105 with 100 and keeps B's LoadingState.
        this._state.value = State.LoadingState(thisConnectType, startTime)
        viewModelScope.launch {
            this@B2bInviteQrViewModel._state.value = try {
                suspendCoroutine<State> { continuation ->
                    InvitationApis.getInvitationService().getCollaborationInviteQrcode(
                        thisConnectType,
                        reset,
                        UIGetDataCallback<PullCollaborationInviteQrCodeResponse>(object : IGetDataCallback<PullCollaborationInviteQrCodeResponse> {
                            override fun onSuccess(data: PullCollaborationInviteQrCodeResponse) {
                                val current = _state.value
                                // Only accept the response if it still belongs to the latest request
                                if (current is State.LoadingState) {
                                    // Both fields must match, since the start time alone is only
                                    // millisecond-precise.
                                    if (current.connectType == thisConnectType && current.startTime == startTime) {
                                        continuation.resume(State.SuccessState(thisConnectType, data))
                                    } else {
                                        // Resuming with the current value makes the outer
                                        // assignment leave the state as it is.
                                        continuation.resume(_state.value)
                                    }
                                } else {
                                    continuation.resume(_state.value)
                                }
                            }

                            override fun onError(err: ErrorResult) {
                                val current = _state.value
                                if (current is State.LoadingState && current.connectType == thisConnectType && current.startTime == startTime) {
                                    // Falls back to a localized string when the error carries no
                                    // display message.
                                    continuation.resume(State.ErrorState(err.displayMsg ?: UIHelper.getString(R.string.Lark_Legacy_RecallMessageErr)))
                                } else {
                                    continuation.resume(_state.value)
                                }
                            }
                        })
                    )
                }
            } catch (t: Throwable) {
                // Unlike the callbacks, this path does no identity check and replaces whatever
                // state is current.
                State.ErrorState(UIHelper.getString(R.string.Lark_Legacy_RecallMessageErr))
            }
        }
    }

    fun setConnectType(newConnectType: ConnectType) {
        // Choosing the same type again does nothing, so it starts no reload.
        if (newConnectType != connectType.value) {
            this._connectType.value = newConnectType
            refresh(false)
        }
    }

    fun setSelectMode(newSelectMode: Boolean) {
        // Changes only the flag and never triggers a refresh.
        this._selectMode.value = newSelectMode
    }
}
