package com.bytedance.ee.bear.wikiv2.browser.plugin

import com.bytedance.ee.bear.browser.plugin.BasePlugin2
import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.log.Logger
import org.koin.java.KoinJavaComponent

/** A wiki page's plugin that asks the server to copy a wiki node within its space. */
class WikiMakeCopyPlugin : BasePlugin2 {
    fun makeCopy(token: String?) {
        if (token == null) return
        val request = NetService.SimpleRequest<String>("/space/api/wiki/v2/tree/copy/")
        request.setMethod(NetService.METHOD_POST)
        request.addParam("wiki_token", token)
        KoinJavaComponent.get(NetService::class.java).createRequester(NetService.Parser { it }).pull(request)
            .subscribe({ Logger.info("WikiMakeCopyPlugin", "copied") }, { Logger.error("WikiMakeCopyPlugin", "copy failed", it) })
    }
}
