package com.ss.android.lark.search.redesign.fragment.impl.message.filter

import com.ss.android.lark.search.redesign.fragment.common.filter.CommonFilterConsumer

/**
 * Searches again once the filters are reset, unless the reset is the first step of running a
 * saved search (whose own filters search once they are set).
 */
class ResetFilterConsumerWithHost(private val host: MessageFilterViewModel) : (CommonFilterConsumer) -> Unit {
    override fun invoke(consumer: CommonFilterConsumer) {
        host.filterReset(host.filterList())
        if (host.doTask) {
            host.trySearchByFilter()
        }
    }
}
