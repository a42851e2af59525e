/*
 * Decides from a StrangerListState whether to ask the activity's view model for the next page of
 * stranger threads. It requests one only when the state reports more data or a total above the
 * loaded count.
 */
package com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.page

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.arch.jack.Fail
import com.norriren.arch.jack.Loading
import com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.StrangerListState

class StrangerListVerticalActivityFetchMore(
    private val activity: StrangerListVerticalActivity
) : Function1<StrangerListState, Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(103967)
        }
    }

    override fun invoke(p: StrangerListState) {
        // A supported proxy result returns early, so no fetch is requested on that path.
        if (PatchProxy.proxy(arrayOf(p), this, changeQuickRedirect, false, 230240).isSupported) {
            return
        }
        // Either condition alone is enough. For example, with hasMore false, a totalCount of 30
        // and 20 threads loaded, 30 > 20 triggers a fetch. With a totalCount of 20 and 20 loaded,
        // nothing happens.
        if (p.hasMore || p.totalCount > p.getDataCount()) {
            activity.getViewModel().fetchMoreData(false, setOf(Loading::class.java, Fail::class.java))
        }
    }
}
