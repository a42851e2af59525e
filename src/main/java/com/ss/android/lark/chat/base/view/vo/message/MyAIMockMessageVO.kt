/*
 * Value object for local MyAI messages that adds no fields, so equality normally falls to the
 * parent check.
 */
package com.ss.android.lark.chat.base.view.vo.message

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.entity.message.content.MyAIMockContent
import com.ss.android.lark.chat.export.vo.ChatContentVo

/**
 * 本地myai消息的value object
 */
class MyAIMockMessageVO(content: MyAIMockContent) : ChatContentVo<MyAIMockContent>(content) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun isSameContent(rawVo: ChatContentVo<*>?): Boolean {
        // The call is first offered to PatchProxy with changeQuickRedirect; when it reports
        // isSupported, its result is returned and the parent check is skipped.
        val isSupported = PatchProxy.proxy(arrayOf<Any?>(rawVo), this, changeQuickRedirect, false, 148229)
        if (isSupported.isSupported) {
            return isSupported.result as Boolean
        }

        return super.isSameContent(rawVo)
    }
}
