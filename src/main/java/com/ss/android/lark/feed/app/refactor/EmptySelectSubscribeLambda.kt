/*
 * Singleton one-argument function over FeedViewModel whose only work is the PatchProxy check, so
 * it can be passed wherever a Function1<FeedViewModel, Unit> is expected with no effect.
 */
package com.ss.android.lark.feed.app.refactor

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.internal.Lambda

object EmptySelectSubscribeLambda : Lambda<Unit>(1), Function1<FeedViewModel, Unit> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(89310)
    }

    /**
     * Both the supported and unsupported paths return Unit without touching the receiver.
     */
    override fun invoke(receiver: FeedViewModel) {
        if (PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 186202).isSupported) {
            return
        }
    }
}
