package com.bytedance.ee.bear.lark.route

import android.content.Context
import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.domain.BearUrl
import com.bytedance.ee.bear.lark.router.UrlRouter
import com.bytedance.ee.bear.route.RouteBean
import com.bytedance.ee.bear.route.RouteHandler
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.utils.LarkContext
import org.koin.java.KoinJavaComponent

class LarkRouteHandler : RouteHandler() {

    override fun getRouteType(url: BearUrl?): String {
        // Gives the same empty string for every url, including null.
        return ""
    }

    override fun handle(context: Context?, bearUrl: BearUrl, bean: RouteBean?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(context, bearUrl, bean),
            this,
            changeQuickRedirect,
            false,
            41224
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        val urlRouter = KoinJavaComponent.get(UrlRouter::class.java)
        // The router expects the url without its scheme
        val noSchemaUrl = if (bearUrl.url.startsWith("http://")) {
            bearUrl.url.substring(7)
        } else if (bearUrl.url.startsWith("https://")) {
            bearUrl.url.substring(8)
        } else {
            bearUrl.url
        }
        // canHandle gates route, so route is never called for a url the router rejects; a null
        // context falls back to the application context.
        return urlRouter.canHandle(noSchemaUrl) &&
            urlRouter.route(context ?: LarkContext.getApplication(), noSchemaUrl, null)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(20991)
        }
    }
}
