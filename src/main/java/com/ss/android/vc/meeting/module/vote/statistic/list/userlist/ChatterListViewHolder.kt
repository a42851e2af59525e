/*
 * Shows the voters of one vote option inside a dialog as a vertical column of text rows, one row
 * per non-null voter. bindData rebuilds the rows from scratch, and destroy empties them.
 */
package com.ss.android.vc.meeting.module.vote.statistic.list.userlist

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter
import com.ss.android.vc.entity.vote.VoteOptionInfo
import com.ss.android.vc.meeting.basedialog.BaseDialog2
import com.ss.android.vc.meeting.basedialog.DialogViewHolder
import com.ss.android.vc.meeting.module.vote.VoteView

/** The voters of one vote option: one row per voter's name. */
class ChatterListViewHolder(private val context: Context, private val dialog: BaseDialog2) : DialogViewHolder {
    private val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    override fun getView(): View = root

    /**
     * Each call first drops the old rows, so binding twice shows only the latest list. A null list
     * or null entries add no row, and a voter without a localized name shows its plain name.
     */
    fun bindData(info: VoteOptionInfo?, chatters: List<OpenChatter?>?, homeView: VoteView?) {
        root.removeAllViews()
        chatters?.filterNotNull()?.forEach { chatter ->
            root.addView(TextView(context).apply { text = chatter.localizedName ?: chatter.name })
        }
    }

    fun destroy() {
        root.removeAllViews()
    }
}
