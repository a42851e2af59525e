/*
 * Flips one message-match option on or off and mirrors the change into filter data. On each
 * invocation it reads the current selection in TypeSelectData and writes the opposite state into
 * the MessageMatchFilterData given at construction. It then inverts the selection flag, so the two
 * stay in step across repeated toggles.
 */
package com.ss.android.lark.search.redesign.fragment.impl.message.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.SearchModule
import com.ss.android.lark.search.redesign.filter.MessageMatchFilterData
import com.ss.android.lark.search.redesign.filter.typeselect.TypeSelectData
import com.ss.android.lark.searchcommon.service.compatible.SearchContext.MessageMatchType

/**
 * 切换消息匹配类型（@我、隐藏机器人、仅机器人）的选中状态，并同步到筛选数据
 */
class MessageMatchTypeToggler(
    private val typeSelectData: TypeSelectData,
    private val filterData: MessageMatchFilterData
) : (MessageMatchFilterData) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(137715)
        }
    }

    /**
     * The argument passed in goes only to the patch check; all writes go to the constructor's
     * filterData.
     */
    override fun invoke(filter: MessageMatchFilterData) {
        if (PatchProxy.proxy(arrayOf(filter), this, changeQuickRedirect, false, 316420).isSupported) {
            return
        }
        // Selected means the option is being turned off. The bot flags go back to false, and the
        // at-user id is overwritten with an empty string.
        if (typeSelectData.isSelected()) {
            when (MessageMatchType.fromValue(typeSelectData.getTypeValue())) {
                MessageMatchType.AT_ME -> filterData.setAtUserId("")
                MessageMatchType.HIDE_BOT -> filterData.setHideBot(false)
                MessageMatchType.ONLY_BOT -> filterData.setOnlyBot(false)
                else -> Unit
            }
        } else {
            // Not selected means the option is being turned on. For AT_ME, the logged-in user's id
            // is read from the login dependency and stored.
            when (MessageMatchType.fromValue(typeSelectData.getTypeValue())) {
                MessageMatchType.AT_ME -> {
                    filterData.setAtUserId(SearchModule.getDependency().getLoginDependency().getUserId())
                }
                MessageMatchType.HIDE_BOT -> filterData.setHideBot(true)
                MessageMatchType.ONLY_BOT -> filterData.setOnlyBot(true)
                else -> Unit
            }
        }
        // The flip must come last, because both branches above read the old state. A type not
        // matched by either when still has its selection flipped but leaves the filter unchanged.
        // Example: an unselected HIDE_BOT sets hideBot to true and then becomes selected.
        typeSelectData.setSelected(!typeSelectData.isSelected())
    }
}
