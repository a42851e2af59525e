/*
 * Toggles one message-match option (AT_ME, HIDE_BOT or ONLY_BOT) on the MatchFilter given at
 * construction, based on a capsule entry. The entry's current selected state sets the direction: a
 * selected entry has its condition undone and an unselected one has it applied. The selected flag
 * is then flipped, so repeated calls alternate between the two states.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.search.SearchServiceLocator
import com.ss.android.lark.search.redesign.filter.MatchFilter
import com.ss.android.lark.search.redesign.filter.typeselect.TypeSelectData
import com.ss.android.lark.searchcommon.service.compatible.SearchContext

/**
 * 将胶囊上勾选的匹配规则同步至搜索条件
 */
class MessageMatchUpdater(private val data: TypeSelectData,
                          private val filterData: MatchFilter) : Function1<MatchFilter, Unit> {

    override fun invoke(filter: MatchFilter) {
        // The state is read before it is flipped at the end, so true here means the option is
        // being turned off.
        if (data.isSelected()) {
            when (SearchContext.MessageMatchType.fromValue(data.getTypeValue())) {
                SearchContext.MessageMatchType.AT_ME -> {
                    // The empty string undoes the AT_ME case below, which stores the current
                    // user's id.
                    filterData.setAtUserId("")
                }
                SearchContext.MessageMatchType.HIDE_BOT -> {
                    filterData.setHideBot(false)
                }
                SearchContext.MessageMatchType.ONLY_BOT -> {
                    filterData.setOnlyBot(false)
                }
                else -> {
                }
            }
        } else {
            // Type values other than the three handled ones change no filter field in either
            // branch.
            when (SearchContext.MessageMatchType.fromValue(data.getTypeValue())) {
                SearchContext.MessageMatchType.AT_ME -> {
                    // The current account's user id is fetched from the service locator on each
                    // call rather than stored.
                    filterData.setAtUserId(SearchServiceLocator.getDependency().getAccountDependency().getUserId())
                }
                SearchContext.MessageMatchType.HIDE_BOT -> {
                    filterData.setHideBot(true)
                }
                SearchContext.MessageMatchType.ONLY_BOT -> {
                    filterData.setOnlyBot(true)
                }
                else -> {
                }
            }
        }
        // The flip runs after both branches, even for unhandled types. For example, an unselected
        // HIDE_BOT entry sets hideBot to true and becomes selected, and the next call sets it to
        // false and deselects it.
        data.setSelected(!data.isSelected())
    }
}
