/*
 * Supplies the search picker with its settings for the forward screen. The title bar is hidden,
 * and chats, groups, bots, threads and users are always included. Outer-tenant, cross-tenant,
 * docs, meetings, mail contacts and secret chats follow the ForwardPickerArgs given at
 * construction.
 */
package com.ss.android.lark.forwardv3

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.forwardv3.utils.ForwardUtils.ForwardPickerArgs
import com.ss.android.lark.search.widget.BasePicker
import com.ss.android.lark.search.widget.params.SearchPickerParams

class ForwardPickerParamsProvider(args: ForwardPickerArgs) : BasePicker.PickerSelectListener {
    private val args: ForwardPickerArgs

    /**
     * A new SearchPickerParams is built from args on each call. When the patch proxy handles the
     * call, its result is returned instead.
     */
    fun createPickerParams(): SearchPickerParams? {
        val proxy: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 192471)
        return if (proxy.isSupported) {
            proxy.result as SearchPickerParams?
        } else SearchPickerParams().showTitleBar(false).includeChats(true).includeGroups(true).includeBots(true).includeThreads(true).includeUsers(true).includeOuterTenant(args.includeOuterTenant()).includeCrossTenant(args.includeCrossTenant()).includeDocs(args.includeDocs()).includeMeetings(args.includeMeetings()).includeMailContacts(args.includeMailContacts()).includeSecretChats(args.includeSecretChats())
    }

    override fun onLoadPickerParams(): Any? {
        return createPickerParams()
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.args = args
    }
}
