/*
 * Zero-argument action that shows the batch mute dialog for a queried set of feed cards. It takes
 * the fragment's context and passes BatchMuteDialogHelper a MuteAtAllFilterAction built from the
 * same fragment, response and filter, so the dialog's action works on the data that was shown.
 */
package com.ss.android.lark.feed.app.refactor

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.feed.v1.QueryMuteFeedCardsResponse
import com.ss.android.lark.feed.app.batchoption.BatchMuteDialogHelper
import com.ss.android.lark.feed.app.entity.FeedFilter
import kotlin.jvm.internal.Lambda

class ShowMuteDialogAction(
    private val fragment: FeedFragment,
    private val response: QueryMuteFeedCardsResponse,
    private val filter: FeedFilter
) : Lambda<Unit>(0), Function0<Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(89340)
        }
    }

    override fun invoke() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 186231).isSupported) {
            return
        }
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must run while the fragment is attached.
        val context = fragment.requireContext()
        // A fresh MuteAtAllFilterAction is created for each invocation, sharing this action's
        // response and filter.
        BatchMuteDialogHelper.show(
            context,
            response,
            MuteAtAllFilterAction(fragment, response, filter)
        )
    }
}
