/*
 * Opens the reaction emoji panel at a view in one of two modes, which differ only in whether a
 * pick closes the panel. Both public methods go through one private builder, which passes each
 * picked key on to the listener.
 */
package com.ss.android.vc.meeting.module.reaction.util

import android.app.Activity
import android.view.View
import com.ss.android.lark.newemoji.emoji_list.EmojiListItem
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.meeting.module.reaction.widget.PhoneReactionPanelFacade
import com.ss.android.vc.meeting.module.reaction.widget.ReactionListener
import com.ss.android.vc.meeting.module.reaction.widget.ReactionLongClickListener
import com.ss.android.vc.meeting.module.reaction.widget.ReactionPanelFacade

/** Opens the meeting's reaction panel at a view. */
object ReactionUtil {
    private const val TAG = "ReactionUtil"

    @JvmStatic
    fun onUnfoldClick() {
        // Only writes an info log; it neither opens nor changes a panel.
        VCLogHelper.logInfo(TAG, "[onUnfoldClick]", "unfold the reaction panel")
    }

    /** The whole panel; it stays open after a pick. */
    @JvmStatic
    fun showExpandedPanel(view: View, listener: ReactionListener, longClickListener: ReactionLongClickListener, items: List<EmojiListItem>): ReactionPanelFacade =
        build(view, listener, items, false)

    /** The panel of one pick: it closes after it. */
    @JvmStatic
    fun showPanel(view: View, activity: Activity?, listener: ReactionListener, longClickListener: ReactionLongClickListener, items: List<EmojiListItem>): ReactionPanelFacade =
        build(view, listener, items, true)

    /**
     * Each pick reaches listener.onReactionClick as its reaction key. A forceDismiss of true makes
     * the panel close after a pick, and false keeps it open for more picks.
     */
    private fun build(view: View, listener: ReactionListener, items: List<EmojiListItem>, forceDismiss: Boolean): ReactionPanelFacade =
        PhoneReactionPanelFacade.PanelBuilder(view)
            .setItemClickListener { listener.onReactionClick(it) }
            .setEmojiList(items)
            .setForceDismiss(forceDismiss)
            .build()
}
