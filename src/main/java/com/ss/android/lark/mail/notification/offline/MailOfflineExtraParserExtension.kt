/*
 * Plugs mail handling into offline notices: the ClaymoreImpl annotation registers it as an
 * IOfflineExtraParserExtension, and it returns a new MailOfflineExtraParser for each OfflineNotice
 * it is given.
 */
package com.ss.android.lark.mail.notification.offline

import com.bytedance.i18n.claymore.ClaymoreImpl
import com.ss.android.lark.notification.export.offline.IOfflineExtraParser
import com.ss.android.lark.notification.export.offline.IOfflineExtraParserExtension
import com.ss.android.lark.notification.export.offline.OfflineNotice

@ClaymoreImpl(IOfflineExtraParserExtension::class)
class MailOfflineExtraParserExtension : IOfflineExtraParserExtension {
    override fun getOfflineExtraParser(data: OfflineNotice): IOfflineExtraParser {
        return MailOfflineExtraParser(
            data
        )
    }

    /**
     * The "mail" type string ties this parser to mail offline notices.
     */
    override fun getParserType(): String {
        return "mail"
    }
}
