package com.ss.android.lark.myai.export

import com.ss.android.lark.pb.office_ai.QuickAction
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Lets whoever opened a My AI page talk to it while it is open. */
class PageControl : PageControlResult, MyAIChatModeControl {
    private val syncQuickActionsRequest = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    private val quickActions = Channel<QuickActionRequest>(Channel.UNLIMITED)
    private val attachState = MyAIChatModeControl.AttachState()
    private val closeRequests = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    private val exitEvents = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /** true each time the opener asks the page to sync its quick actions again. */
    fun getSyncQuickActionsRequest(): SharedFlow<Boolean> = syncQuickActionsRequest

    override fun requestSyncQuickActions() {
        syncQuickActionsRequest.tryEmit(true)
    }

    /** The quick actions the opener asks the page to run, in order. */
    fun getQuickActionChannel(): Channel<QuickActionRequest> = quickActions

    override fun attachState(): MyAIChatModeControl.AttachState = attachState

    override fun closeRequests(): Flow<Boolean> = closeRequests

    /** Asks the open page to close, after the user confirms when [confirm]. */
    fun requestClose(confirm: Boolean) {
        closeRequests.tryEmit(confirm)
    }

    override fun exitEvents(): MutableSharedFlow<Int> = exitEvents

    /** A quick action to run, with the opener's extra parameters. */
    class QuickActionRequest(private val quickAction: QuickAction, private val extraParams: Map<String, String>) {
        fun getQuickAction(): QuickAction = quickAction

        fun getExtraParams(): Map<String, String> = extraParams
    }
}
