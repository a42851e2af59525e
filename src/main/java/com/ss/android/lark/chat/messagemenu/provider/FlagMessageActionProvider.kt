/*
 * Supplies the flag/unflag item of the message menu on five page types. Title, icon and statistics
 * event each read the message's current isFlag. A flagged message therefore gets the cancel
 * wording and the unavailable-flag icon, and any other gets the add wording; a null message counts
 * as unflagged. Selecting the item inverts that state through FlagManager, and
 * DisabledActionChecker decides visibility for the FLAG action.
 */
package com.ss.android.lark.chat.messagemenu.provider

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.bytedance.lark.pb.basic.v1.Message
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.component.universe_design.icon.UDIconUtils
import com.ss.android.lark.biz.im.extension.PageType
import com.ss.android.lark.biz.im.extension.message_action.MessageAction
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.biz.im.extension.message_action.MessageActionProvider
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.chat.utils.DisabledActionChecker
import com.ss.android.lark.flag.FlagManager
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.statistics.extensions.StatisticsEvent
import com.ss.android.lark.hitpoint.params.BatchOptionTrackKeys
import com.ss.android.lark.hitpoint.params.CommonHitPointParams
import com.ss.android.lark.utils.UIHelper

class FlagMessageActionProvider : MessageActionProvider {
    /**
     * Created on first use and shared by every getPages call.
     */
    private val pageTypes by lazy {
        listOf(
            PageType.CHAT_WINDOW,
            PageType.CHAT_THREAD,
            PageType.REPLY_IN_THREAD,
            PageType.THREAD_DETAIL,
            PageType.THREAD_FORWARD
        )
    }

    override fun getPages(): List<PageType> = pageTypes

    override fun createAction(actionContext: MessageActionContext): MessageAction =
        newFlagAction(actionContext)

    fun newFlagAction(actionContext: MessageActionContext): FlagMessageAction =
        FlagMessageAction(actionContext)

    inner class FlagMessageAction(private val actionContext: MessageActionContext) : MessageAction {
        override fun getType(): MessageActionType = MessageActionType.ADD_FLAG

        // Asks the context for the message on each call instead of storing it. The
        // unavailable-flag icon is picked only when a message exists and is flagged.
        private fun getIconResId(): Int {
            val message = actionContext.getMessage()
            return if (message != null && message.isFlag) {
                //已被标记
                R.drawable.ud_icon_flag_unavailable_outlined
            } else {
                R.drawable.ud_icon_flag_outlined
            }
        }

        // Uses the same null-and-isFlag test as getIconResId, so title and icon always agree.
        override fun getTitle(context: Context): String {
            val message = actionContext.getMessage()
            return if (message != null && message.isFlag) {
                UIHelper.getString(R.string.Lark_IM_MarkAMessageToArchive_CancelButton)
            } else {
                UIHelper.getString(R.string.Lark_IM_MarkAMessageToArchive_Button)
            }
        }

        override fun getIcon(context: Context): Drawable =
            UDIconUtils.getIconDrawable(
                context,
                getIconResId(),
                UDColorUtils.getColor(context, R.color.chat_operation_item_color_selector)
            )

        // Does nothing unless isSelected is true; the view itself is not used.
        override fun bindView(view: View, isSelected: Boolean) {
            if (!isSelected) {
                return
            }

            // 标记/取消标记所选消息
            val message = actionContext.getMessage()
            // A null message is logged under TAG and no flag request is sent.
            if (message == null) {
                Log.w(TAG, "message is null")
                return
            }
            // The request carries the opposite of the current state: a flagged message (isFlag
            // true) sends false and is unflagged, while an unflagged one sends true.
            val willMarkToFlag = !message.isFlag
            FlagManager.updateFlag(actionContext.getContext(), message.id, willMarkToFlag)
        }

        // Picks the unflag or flag key by the same test as the title, then adds the default common
        // parameters with the plus operator.
        override fun getStatisticsEvent(): StatisticsEvent =
            with(actionContext.getMessage()) {
                //已被标记
                (if (this != null && this.isFlag) BatchOptionTrackKeys.MESSAGE_UNFLAG
                else BatchOptionTrackKeys.MESSAGE_FLAG) + CommonHitPointParams.DEFAULT
            }

        /**
         * 是否被允许标记
         */
        override fun isVisible(): Boolean =
            DisabledActionChecker.isActionEnabled(actionContext, Message.DisabledAction.Action.FLAG)
    }

    /**
     * Labels the warning that is logged when a selected item has no message.
     */
    companion object {
        private const val TAG = "FlagActionProvider"
    }

    /**
     * Returns the same text as TAG.
     */
    override fun getProviderName(): String = "FlagActionProvider"
}
