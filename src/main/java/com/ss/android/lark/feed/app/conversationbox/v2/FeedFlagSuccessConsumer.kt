/*
 * Handles a successful feed-card flag update by logging the flag value and feed id with a recorded
 * source location. It then forwards the received Boolean to the callback's onSuccess unchanged.
 */
package com.ss.android.lark.feed.app.conversationbox.v2

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.feed.app.entity.FeedPreview
import com.ss.android.lark.log.Log
import com.obralix.lark.component.logger.location.LogLocationRecorder

import io.reactivex.functions.Consumer

internal class FeedFlagSuccessConsumer<T>(private val isFlag: Boolean, private val feedPreview: FeedPreview, private val callback: IGetDataCallback<Boolean?>) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        // A supported proxy result ends the call here, so neither the log nor onSuccess runs.
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 183016).isSupported) {
            return
        }
        // isFlag and feedPreview are used only in this message; the callback gets t, which need
        // not match isFlag.
        val message = "updateFeedFlag success, isFlag=${isFlag}, feedId=${feedPreview.id}"
        LogLocationRecorder.record("modules/biz/im/feed/", "ConversationBoxViewModel\$updateFeedCardFlag\$1", "415")
        Log.i("ConversationBoxViewModel", message)
        callback.onSuccess(t)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(87963)
        }
    }
}
