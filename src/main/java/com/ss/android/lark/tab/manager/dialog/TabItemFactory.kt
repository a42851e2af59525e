/*
 * Turns a chat's tabs into view items for the tab manager dialog. toTabMapper returns a function
 * that converts each ChatTab into a TabManagerItem using the tab-type extension's action info.
 * buildActionItems collects the visible action specs of every supported tab type into
 * TabActionItem entries. Both paths reach extensions through tabContract, so with a null
 * tabContract every tab gets fallback values and the action list comes back empty. The
 * constructor's context and chat are read again on each mapping, and when PatchProxy reports a
 * call as supported, its result replaces the method's own work.
 */
package com.ss.android.lark.tab.manager.dialog

import android.content.Context
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowTabExtension
import com.ss.android.lark.chat.api.service.impl.ChatServiceUtil
import com.ss.android.lark.chat.chatwindow.chat.v2.component.tab.ChatTabConfig
import com.ss.android.lark.chat.chatwindow.chat.v2.component.tab.v2.TabComponentProvider
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chat.ChatTab
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.monitor.collection.ListMonitor
import com.ss.android.lark.tab.manager.model.TabActionItem
import com.ss.android.lark.tab.manager.model.TabManagerItem
import com.ss.android.lark.utils.UIHelper
import java.util.ArrayList
import java.util.LinkedHashMap

internal class TabItemFactory(
    internal val context: Context,
    internal val chat: Chat,
    internal val tabContract: TabComponentProvider?
) {
    
    /**
     * Public entry that only delegates to createTabMapper; the returned function keeps a reference
     * to allData for computing the last-item flag.
     */
    fun toTabMapper(allData: List<ChatTab>): (ChatTab) -> TabManagerItem {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(allData), this, quickRedirect, false, 326262)
        if (proxyResult.isSupported)
            return proxyResult.result as (ChatTab) -> TabManagerItem
        return createTabMapper(allData)
    }

    /**
     * 创建 Tab 实体对象的映射工厂方法
     */
    private fun createTabMapper(allData: List<ChatTab>): (ChatTab) -> TabManagerItem {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(allData), this, quickRedirect, false, 326263)
        if (proxyResult.isSupported)
            return proxyResult.result as (ChatTab) -> TabManagerItem
        // The lambda is built once and invoked per tab, so every value below is read at call time,
        // including the extension lookup.
        return mapper@{ tab: ChatTab ->
            val tabProxyResult = PatchProxy.proxy(arrayOf<Any>(tab), this, quickRedirect, false, 326261)
            if (tabProxyResult.isSupported)
                return@mapper tabProxyResult.result as TabManagerItem

            // Null when tabContract is null or no extension exists for the tab type; the item then
            // falls back to the unknown-type title, a null icon, a null click action and false
            // flags.
            val actionInfo = tab.type.let { type->
                tabContract?.extensionFor(type)?.actionInfo(
                    ChatWindowTabExtension.ChatWindowTabArgs(context, tab, chat)
                )
            }

            TabManagerItem(
                tab.serverId,
                actionInfo?.title() ?: UIHelper.getString(R.string.Lark_IM_UnknownType_Tabs),
                actionInfo?.icon(),
                actionInfo?.isEnabled() ?: false,
                actionInfo?.isSelected() ?: false,
                allData.indexOf(tab) == allData.size - 1,
                actionInfo?.onClick(),
                actionInfo?.isRemovable() ?: false,
                actionInfo?.isAllowed(ChatServiceUtil.checkPermission(chat))
                    ?: false,
                tab.id,
                tab.extra.count,
                tab.extra.badge == 1
            )
        }
    }

    fun buildActionItems(allData: List<ChatTab>): List<TabActionItem> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(allData), this, quickRedirect, false, 326265)
        if (proxyResult.isSupported) return proxyResult.result as List<TabActionItem>
        // Keyed by spec id, so a later spec whose id is already present replaces the earlier value
        // but keeps that key's original position in iteration order.
        return LinkedHashMap<Long, ChatWindowTabExtension.TabActionSpec>()
            .apply {
                // Iteration follows ChatTabConfig.supportedTypes(), which fixes the order of the
                // resulting items; specs that are null or not visible are skipped.
                ChatTabConfig.supportedTypes().forEach {  tabType->
                    tabContract?.extensionFor(tabType)?.
                    actionSpec(
                        context, chat, allData
                    )
                    ?.takeIf { spec: ChatWindowTabExtension.TabActionSpec ->
                        spec.isVisible()
                    }?.let { spec: ChatWindowTabExtension.TabActionSpec ->
                        put(spec.id(), spec)
                    }
                }
            }

            .run {
                ArrayList(this.values)
            }.run {
                val resultList: ArrayList<TabActionItem> = ArrayList()
                for (item in this) {
                    // Each item's icon is chosen from the chat's permission check result.
                    resultList.addSafely(
                        TabActionItem(
                            item.id(),
                            item.title(),
                            item.iconFor(ChatServiceUtil.checkPermission(chat)),
                            item.isBadged()
                        )
                    )
                }
                resultList
            }
    }
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(141393)
        }

        @JvmStatic
        fun <T> ArrayList<T>.addSafely(obj: T): Boolean {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(this, obj), null, quickRedirect, true, 326266)
            if (proxyResult.isSupported)
                return proxyResult.result as Boolean
            ListMonitor.record(this, null)
            return add(obj)
        }

    }
    
}
