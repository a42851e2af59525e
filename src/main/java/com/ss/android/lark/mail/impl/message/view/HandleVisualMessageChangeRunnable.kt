/*
 * Reports the last read time of a message in the feed view's thread. run logs the values, then
 * passes ReadTimeReporter.updateLastReadTime a ReadTimeCallback built from the message id, begin
 * timestamp, locate timestamp, read map and the view's singleThreadMode. msgId and beginTs are
 * Refs read when run executes, so they reflect changes made after construction; locateTs is fixed
 * when the runnable is created.
 */
package com.ss.android.lark.mail.impl.message.view

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.obralix.lark.component.logger.location.LogLocation
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.message.view.readtime.ReadTimeCallback
import com.ss.android.lark.mail.impl.message.view.feed.ReadTimeReporter
import kotlin.jvm.internal.Ref
import java.util.concurrent.ConcurrentHashMap

class HandleVisualMessageChangeRunnable(
    private val msgId: Ref.ObjectRef<String>,
    private val beginTs: Ref.LongRef,
    private val locateTs: Long,
    private val view: FeedMessageListView,
    private val readMap: ConcurrentHashMap<String, Boolean>
) : Runnable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(105140)
        }
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 233027).isSupported) return
        LogLocation.record("modules/biz/mail/mail/", "FeedMessageListView\$handleVisualMessageChange\$3\$2", "795")
        Log.i("FeedMessageListView", "update last read time msgId:" + msgId.element + " beginTs:" + beginTs.element + " locateTs:" + locateTs)
        ReadTimeReporter.updateLastReadTime(view.threadId, ReadTimeCallback(msgId.element, beginTs.element, locateTs, readMap, view.singleThreadMode))
    }
}
