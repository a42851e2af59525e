/*
 * Zero-argument action that forwards a mute-cards query response and a filter to the fragment's
 * view model's muteAtAllFilter. ShowMuteDialogAction builds one and hands it to
 * BatchMuteDialogHelper.show.
 */
package com.ss.android.lark.feed.app.refactor

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.feed.v1.QueryMuteFeedCardsResponse
import com.ss.android.lark.feed.app.entity.FeedFilter
import kotlin.jvm.internal.Lambda

class MuteAtAllFilterAction(
    private val fragment: FeedFragment,
    private val response: QueryMuteFeedCardsResponse,
    private val filter: FeedFilter
) : Lambda<Unit>(0), Function0<Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(89341)
        }
    }

    /**
     * The call goes through fragment.viewModel rather than the fragment itself, and reuses the
     * exact response and filter captured when the action was built.
     */
    override fun invoke() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 186230).isSupported) {
            return
        }
        fragment.viewModel.muteAtAllFilter(response, filter)
    }
}
