/*
 * Plugs a parser for offline notices of type "doc" into the notification framework through the
 * ClaymoreImpl binding to IOfflineExtraParserExtension. getParserType names the type this
 * extension answers for. getOfflineExtraParser wraps the given OfflineNotice in a new
 * DocOfflineExtraParser, unless PatchProxy.proxy reports isSupported, in which case the proxy's
 * result is returned instead.
 */
package com.bytedance.ee.bear.lark.notification.docfeed.offline

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.i18n.claymore.ClaymoreImpl
import com.ss.android.lark.notification.export.offline.IOfflineExtraParser
import com.ss.android.lark.notification.export.offline.IOfflineExtraParserExtension as OfflineExtraParserExtension
import com.ss.android.lark.notification.export.offline.OfflineNotice

@ClaymoreImpl(OfflineExtraParserExtension::class)
class DocOfflineExtraParserExtension : OfflineExtraParserExtension {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(20987)
        }
    }

    override fun getParserType() = "doc"

    override fun getOfflineExtraParser(data: OfflineNotice): IOfflineExtraParser {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(data), this, changeQuickRedirect, false, 41220)
        return if (proxy.isSupported) {
            proxy.result as IOfflineExtraParser
        } else {
            // A fresh parser is built for each notice, and nothing is kept between calls.
            DocOfflineExtraParser(data)
        }
    }
}
