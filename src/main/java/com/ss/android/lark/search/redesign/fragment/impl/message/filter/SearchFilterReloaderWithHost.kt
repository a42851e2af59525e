package com.ss.android.lark.search.redesign.fragment.impl.message.filter

import com.ss.android.lark.search.redesign.fragment.common.filter.CommonFilterConsumer

/** Searches again once a filter's capsule is closed. */
class SearchFilterReloaderWithHost(private val host: MessageFilterViewModel) : (CommonFilterConsumer) -> Unit {
    override fun invoke(consumer: CommonFilterConsumer) {
        host.trySearchByFilter()
    }
}
