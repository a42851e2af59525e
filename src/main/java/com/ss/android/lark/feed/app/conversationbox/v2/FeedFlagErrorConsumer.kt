/*
 * Handles a failed feed-card flag update by logging the throwable with a recorded source location.
 * Only an ErrorResult is passed to the callback's onError; any other throwable is rethrown out of
 * accept, so it never reaches the callback.
 */
package com.ss.android.lark.feed.app.conversationbox.v2

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.log.Log
import com.obralix.lark.component.logger.location.LogLocationRecorder

import io.reactivex.functions.Consumer

internal class FeedFlagErrorConsumer<T>(private val callback: IGetDataCallback<Boolean?>) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // If the hotfix proxy reports the call as supported, accept returns at once, with no
        // logging and no callback.
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 183017).isSupported) {
            return
        }
        val message = "updateFeedFlag error : $t"
        LogLocationRecorder.record("modules/biz/im/feed/", "ConversationBoxViewModel\$updateFeedCardFlag\$2", "418")
        Log.e("ConversationBoxViewModel", message)
        if (t is ErrorResult) {
            callback.onError(t)
        } else {
            // Rethrowing sends a non-ErrorResult failure back to whoever invoked this consumer
            // rather than to the callback.
            throw t
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(87964)
        }
    }
}
