/*
 * View object for system messages that overrides the displayed text. For the two phone-check types
 * it shows the caller id from the content's map, and for every other type it returns the base
 * class text.
 */
package com.ss.android.lark.chat.base.view.vo.message

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.entity.message.content.SystemContent
import com.ss.android.lark.chat.export.entity.message.content.SystemMessageType
import com.ss.android.lark.chat.export.vo.ChatContentVo
import com.ss.android.lark.chat.export.vo.ChatMessageVO

class SystemMessageVO(content: SystemContent) : ChatContentVo<SystemContent>(content) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(75080)
        }
    }

    /**
     * The message argument is only passed on to the base implementation; the phone-check branch
     * does not use it.
     */
    override fun getText(message: ChatMessageVO<*>): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(message), this, patchRedirect, false, 148262)
        if (result.isSupported) {
            return result.result as String
        }
        // With null content the safe calls make both type checks false, so the base text is
        // returned.
        return when {
            // Phone check messages show the caller id, defaulting to "1".
            content?.type == SystemMessageType.USER_CHECK_OTHERS_TELEPHONE || content?.type == SystemMessageType.SystemContent_CHECK_USER_PHONE_NUMBER -> {
                content.contents["caller_id"] ?: "1"
            }
            else -> super.getText(message)
        }
    }
}
