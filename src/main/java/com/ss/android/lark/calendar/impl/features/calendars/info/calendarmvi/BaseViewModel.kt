/*
 * Base class for an MVI-style view model. Subclasses supply an initial UI state and a reduce
 * function for their actions. Lasting state is written to innerUIState and read through uiState.
 * One-off events such as dialogs and messages are emitted on innerUIEvent and collected from
 * uiEvent.
 */
package com.ss.android.lark.calendar.impl.features.calendars.info.calendarmvi

import androidx.lifecycle.ViewModel
import com.norriren.arch.jack.UiState
import com.ss.android.lark.calendar.impl.features.common.propertyconfig.TextRes
import com.ss.android.lark.calendar.impl.features.common.propertyconfig.TextResFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class BaseViewModel<ACTION : BaseViewModel.Action2, UI_DATA : BaseViewModel.UiData> : ViewModel() {
    abstract val initUIState: UiState<UI_DATA>
    abstract fun reduce(action: ACTION)

    abstract class Action2

    abstract class UiData

    /**
     * Extends Throwable so these errors can be thrown or passed along as a failure. Each error
     * pairs a text resource with a picture resource id.
     */
    sealed class CommonErr private constructor(val errMsg: TextRes, val errPicture: Int) : Throwable() {
        class PictureAndHintErr(errMsg: TextRes, errPicture: Int) : CommonErr(errMsg, errPicture)
        class PictureAndHintWithRetryErr(errMsg: TextRes, errPicture: Int) : CommonErr(errMsg, errPicture)
    }

    abstract class UiEvent {
        sealed class Dialog2 : UiEvent() {
            class SingleActionDialog(
                val title: TextRes?,
                val message: TextRes?,
                val primaryAction: DialogButton,
            ) : Dialog2()

            class DualActionDialog(
                val title: TextRes?,
                val message: TextRes?,
                val primaryAction: DialogButton,
                val secondaryAction: DialogButton
            ) : Dialog2()
        }

        class DialogButton(
            val name: TextRes,
            val colorResId: Int? = null,
            val callback: (() -> Unit)? = null
        )

        sealed class Message2(val message: TextRes, val iconResId: Int?) : UiEvent() {
            class IconResMessage(message: TextRes, iconResId: Int = 0) :
                Message2(message, iconResId)

            class PlainMessage(message: TextRes) : Message2(message, 0)
            class IconMessage(message: TextRes, iconResId: Int = 0) :
                Message2(message, iconResId)

            object EmptyMessage : Message2(TextResFactory.fromString(""), 0)
        }
    }

    /**
     * With the default constructor there is no replay and no buffer. Emit suspends until current
     * collectors take the event, and an event emitted while nothing collects is lost.
     */
    val innerUIEvent: MutableSharedFlow<UiEvent> = MutableSharedFlow()
    val uiEvent: SharedFlow<UiEvent> = innerUIEvent.asSharedFlow()

    /**
     * Lazy because initUIState is abstract. Reading it while this base class is being constructed
     * would run before the subclass has set it.
     */
    val innerUIState: MutableStateFlow<UiState<UI_DATA>> by lazy { MutableStateFlow(initUIState) }

    val uiState: StateFlow<UiState<UI_DATA>> by lazy { innerUIState.asStateFlow() }
}
