/*
 * Shows a search-list footer in one of two mutually exclusive states: a preload footer whose
 * button opens the offline cache settings for the current account, or a no-network message. The
 * button handler is attached once at construction, and callers switch between the states later
 * through updateFooterState.
 */
package com.ss.android.lark.mail.impl.search.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.impl.monitor.NewStatistics
import com.ss.android.lark.mail.impl.navigation.MailFeedNavigator
import com.ss.android.lark.mail.impl.service.AccountService

class PreloadFooterViewHolder(itemView: View, context: Context) : RecyclerView.ViewHolder(itemView) {
    private val footerContainer: View = itemView.findViewById(R.id.search_preload_footer_container)
    private val noNetView: View = itemView.findViewById(R.id.mail_search_no_net_no_more)

    init {
        // The account id is read when the button is tapped, not at construction, so a tap after an
        // account switch uses the account active at that moment.
        footerContainer.findViewById<View>(R.id.mail_home_preload_footer_btn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                NewStatistics.trackClick("offline_cache_set")
                val accountId = AccountService.getInstance().getAccountId()
                MailFeedNavigator.openOfflineCacheSetting(context, accountId, true)
            }
        })
    }

    fun updateFooterState(showPreloadFooterContainer: Boolean) {
        if (showPreloadFooterContainer) {
            noNetView.visibility = View.GONE
            footerContainer.visibility = View.VISIBLE
        } else {
            noNetView.visibility = View.VISIBLE
            footerContainer.visibility = View.GONE
        }
    }
}
