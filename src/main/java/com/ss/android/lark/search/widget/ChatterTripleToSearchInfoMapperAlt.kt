/*
 * Maps a Triple of chatter, nullable denied-reason list and string to a SearchChatterInfo by
 * passing its first, second and third parts to SearchInfoConverter.toSearchChatterInfo. It behaves
 * like ChatterTripleToSearchInfoMapper but is a separate object with its own changeQuickRedirect
 * field and proxy identifier.
 */
package com.ss.android.lark.search.widget

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.basic.v1.DeniedReason
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.searchcommon.dto.info.SearchChatterInfo
import com.ss.android.lark.searchcommon.utils.SearchInfoConverter

object ChatterTripleToSearchInfoMapperAlt : Function1<Triple<Chatter, List<DeniedReason>?, String>, SearchChatterInfo> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(138035)
    }

    override fun invoke(param: Triple<Chatter, List<DeniedReason>?, String>): SearchChatterInfo {
        val proxy = PatchProxy.proxy(arrayOf(param), this, changeQuickRedirect, false, 317280)
        return if (proxy.isSupported) {
            proxy.result as SearchChatterInfo
        } else {
            SearchInfoConverter.toSearchChatterInfo(
                param.first,
                param.second,
                param.third
            )
        }
    }
}
