/*
 * Chat view object for merge-forwarded messages whose equality check adds one field on top of the
 * BaseMessageVO check.
 */
package com.ss.android.lark.chat.base.view.vo.message

import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.utils.compare.EqualsUtil
import com.ss.android.lark.biz.im.api.entity.MergeForwardInfo
import com.ss.android.lark.chat.entity.message.content.MergeForwardContent
import com.ss.android.lark.chat.export.vo.ChatContentVo

class MergeForwardMessageVO(content: MergeForwardContent) : BaseMessageVO<MergeForwardContent>(content) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    var forwardCallback: MergeForwardInfo? = null

    override fun isSameContent(rawVo: ChatContentVo<*>?): Boolean {
        if (!super.isSameContent(rawVo)) {
            return false
        }

        // A vo of another type is never the same content; past this type check, only
        // forwardCallback decides.
        if (rawVo !is MergeForwardMessageVO) return false

        return EqualsUtil.isEqual(forwardCallback, rawVo.forwardCallback)
    }
}
