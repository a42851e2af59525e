package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.api

import com.bytedance.ee.bear.contract.NetService

/** Makes the wiki tree's node pullers over the documents' requests. */
object WikiNodePullerFactory {
    @JvmStatic
    fun create(netService: Lazy<NetService>): CreateNodePuller = CreateNodePuller(netService.value)
}
