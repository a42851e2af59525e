package com.ss.android.lark.myai.export

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Lets whoever opened a My AI page talk to it while it is open. */
class PageControl : PageControlResult {
    private val syncQuickActionsRequest = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** true each time the opener asks the page to sync its quick actions again. */
    fun getSyncQuickActionsRequest(): SharedFlow<Boolean> = syncQuickActionsRequest

    override fun requestSyncQuickActions() {
        syncQuickActionsRequest.tryEmit(true)
    }
}
