/*
 * Builds a TabManagerItem for one ChatTab entirely from TabManagerHelper, without consulting
 * tab-type extensions. It implements the function type directly, so an instance can be passed
 * wherever a (ChatTab) -> TabManagerItem mapper is expected. The factory is used only for its
 * context, and allData only for the last-item flag.
 */
package com.ss.android.lark.tab.manager.dialog

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowTabExtension
import com.ss.android.lark.chat.entity.chat.ChatTab
import com.ss.android.lark.tab.manager.helper.TabManagerHelper
import com.ss.android.lark.tab.manager.model.TabManagerItem

internal class TabItemFactoryMapper(
    private val factory: TabItemFactory,
    private val allData: List<ChatTab>
) :
    (ChatTab) -> TabManagerItem {

    override fun invoke(chatTab: ChatTab): TabManagerItem {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(chatTab), this, changeQuickRedirect, false, 326260)
        if (proxyResult.isSupported)
            return proxyResult.result as TabManagerItem
        // Passes a null click action and a constant true where TabItemFactory passes the
        // permission-based result, and leaves out the count and badge arguments.
        return TabManagerItem(
            chatTab.serverId,
            TabManagerHelper.titleFor(factory.context, chatTab),
            ChatWindowTabExtension.TabIconFromResource(
                TabManagerHelper.iconFor(
                    factory.context,
                    chatTab
                )
            ),
            TabManagerHelper.isFixed(chatTab),
            TabManagerHelper.isHidden(chatTab),
            allData.indexOf(chatTab) == allData.size - 1,
            null,
            TabManagerHelper.isAddable(chatTab),
            true,
            chatTab.id
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(141374)
        }
    }
}
