/*
 * Renders a My AI action bar with upvote, downvote and regenerate buttons under chat messages in a
 * list. bindData hides the container, shows it only for My AI messages that are neither POST nor
 * TEXT, then passes the three buttons to setupMyAIMessageActions and applies margins from the
 * style provider. The public @JvmStatic companion functions can be called without a block
 * instance: setupMyAIMessageActions asks MyAIMessageHelper.isVoteVisible whether to show anything,
 * styles the vote icons from the message's feedback status, attaches throttled vote listeners and
 * hands regenerate off to setupMyAIRegenerate. Regenerate state lives in the AIMessageActionApi
 * regenerating flag and in a LoadingDrawable kept as a view tag, which setRegenerateLoading sets
 * and stopRegenerateLoading clears on rebind, on hide or on detach.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.view.ViewCompat

import com.bytedance.lark.pb.basic.v1.Message.AIMessageLikeFeedbackStatus
import com.norriren.component.ui.display.manager.DimenManager
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.component.universe_design.icon.UDIconUtils
import com.norriren.component.universe_design.loading.LoadingDrawable
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.UIGetDataCallback
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.biz.im.api.message.myai.AIMessageActionApi
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.chatwindow.chat.message.cell.text.PostMessageCell
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.export.ui.message.style.MessageStyle
import com.ss.android.lark.chat.export.vo.ChatContentVo
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.chat.open.message.MessageStyleProvider
import com.ss.android.lark.component.appcontext.LarkAppContext
import com.ss.android.lark.im.sdk.statistics.StatisticsReporter
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.myai.chat.message.MyAIMessageHelper
import com.ss.android.lark.myai.export.MyAIService
import com.ss.android.lark.myai.util.AIRoundInfoFormatter
import com.ss.android.lark.pb.office_ai.AIChatReGenerateResponse
import com.ss.android.lark.tracker.params.BatchOptionTrackKeys
import com.ss.android.lark.tracker.params.CommonHitPointParams
import com.ss.android.lark.widget.listener.OnSingleClickListener
import com.ss.android.lark.widget.recyclerview.hive.HiveBlock
import com.ss.android.lark.widget.recyclerview.hive.HiveViewHolder

class MyAIMessageActionBlock(
    private val chatContext: MessageCell,
    private val styleProvider: MessageStyleProvider<ChatContentVo<*>>?
) : HiveBlock<ChatMessage<*>, MyAIMessageActionBlock.MyAIActionViewHolder>() {

    /**
     * One throttle per block instance, shared by every holder this block binds, so any vote click
     * within 500 ms of another accepted vote click on this block is ignored.
     */
    private val clickThrottle = ClickThrottle()

    override fun getViewType(): Int = 0

    override fun getViewHolderClass(): Class<MyAIActionViewHolder> = MyAIActionViewHolder::class.java

    override fun bindData(viewHolder: MyAIActionViewHolder, item: ChatMessage<*>) {
        // Without a container nothing is hidden or bound, and the holder keeps whatever state it
        // had.
        if (viewHolder.container == null) return

        // Hide first so that every early return below leaves the bar hidden; a recycled holder
        // therefore never keeps a previous message's visible bar.
        viewHolder.container?.visibility = View.GONE

        // Only messages that MyAIMessageHelper recognises as My AI for this chat and round get the
        // bar.
        if (!MyAIMessageHelper.isMyAIMessage(
                chatId = chatContext.chatId,
                chatType = chatContext.chatType,
                roundId = item.roundId
            )
        ) return

        // POST 和 TEXT 消息不在此处展示操作栏
        if (item.type == Message.Type.POST || item.type == Message.Type.TEXT) return

        viewHolder.container?.visibility = View.VISIBLE

        // If any button view is missing the container stays visible but no handlers or icons are
        // bound.
        val vote = viewHolder.upVoteView ?: return
        val downVote = viewHolder.downVoteView ?: return
        val regenerate = viewHolder.regenerateView ?: return

        setupMyAIMessageActions(vote, downVote, regenerate, chatContext, item, clickThrottle)

        // Style values are in dp and converted to px per side; with no provider, or a null style,
        // a default MessageStyle is used.
        val style = styleProvider?.getStyle(item) ?: defaultMargins
        viewHolder.container?.apply {
            val context = context
            // Requires the parent to have supplied MarginLayoutParams; another params type makes
            // this cast throw.
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            lp.leftMargin = UIUtils.dp2px(context, style.left)
            lp.topMargin = UIUtils.dp2px(context, style.top)
            lp.rightMargin = UIUtils.dp2px(context, style.right)
            lp.bottomMargin = UIUtils.dp2px(context, style.bottom)
            // Reassigning the same params object makes the view pick up the changed margins and
            // relayout.
            layoutParams = lp
        }
    }

    /**
     * Fields are filled only by bindViews and stay null if the layout lacks a matching id, which
     * is why bindData null-checks each one.
     */
    class MyAIActionViewHolder : HiveViewHolder() {
        var container: ViewGroup? = null
            private set
        var upVoteView: ImageView? = null
            private set
        var downVoteView: ImageView? = null
            private set
        var regenerateView: ImageView? = null
            private set

        override fun bindViews(itemView: View) {
            container = itemView.findViewById(R.id.my_ai_vote_container)
            upVoteView = itemView.findViewById(R.id.my_ai_upvote)
            downVoteView = itemView.findViewById(R.id.my_ai_downvote)
            regenerateView = itemView.findViewById(R.id.my_ai_regenerate)
        }
    }

    /**
     * Holds a single timestamp starting at 0, so the first click always passes the 500 ms check
     * because the current time minus 0 is far above 500.
     */
    private class ClickThrottle : PostMessageCell.ClickTimeHolder {
        private var lastClick = 0L
        override fun getLastClickTime(): Long = lastClick
        override fun setLastClickTime(time: Long) {
            lastClick = time
        }
    }

    companion object {
        private val defaultMargins = MessageStyle()

        /**
         * 绑定 AI Message 点赞、点踩和重新生成按钮
         */
        @JvmStatic
        fun setupMyAIMessageActions(
            upVoteView: ImageView,
            downVoteView: ImageView,
            regenerateView: ImageView,
            chatContext: MessageCell,
            messageVO: ChatMessage<*>,
            frequencyController: PostMessageCell.ClickTimeHolder
        ) {
            // The service may be absent; it is passed as is into isVoteVisible, while
            // setupMyAIRegenerate returns early without it.
            val aiApi = chatContext.getService(AIMessageActionApi::class.java)
            val isVoteVisible = MyAIMessageHelper.isVoteVisible(
                messageVO,
                chatContext.chatId,
                aiApi
            )

            // When hidden, any running regenerate animation is also stopped so a recycled button
            // does not keep animating off screen.
            if (!isVoteVisible) {
                upVoteView.visibility = View.GONE
                downVoteView.visibility = View.GONE
                regenerateView.visibility = View.GONE
                stopRegenerateLoading(regenerateView)
                return
            }

            Log.i("MyAIVoteBlock", "show vote and regenerate in message cell")

            upVoteView.visibility = View.VISIBLE
            downVoteView.visibility = View.VISIBLE
            regenerateView.visibility = View.VISIBLE

            val context = upVoteView.context

            // Only the exact LIKE or DISLIKE statuses select an icon; any other status leaves both
            // thumbs outlined.
            val likeSelected = messageVO.aiLikeFeedbackStatus == AIMessageLikeFeedbackStatus.LIKE
            val dislikeSelected = messageVO.aiLikeFeedbackStatus == AIMessageLikeFeedbackStatus.DISLIKE

            // A selected upvote is tinted colorful_yellow and a selected downvote icon_n2;
            // unselected icons get icon_n3 inside bindIconStyle.
            bindIconStyle(context, upVoteView, R.drawable.ud_icon_thumbsup_outlined, R.drawable.ud_icon_thumbsup_filled, R.color.colorful_yellow, likeSelected)

            bindIconStyle(context, downVoteView, R.drawable.ud_icon_thumbdown_outlined, R.drawable.ud_icon_thumbdown_filled, R.color.icon_n2, dislikeSelected)

            // Both listeners share frequencyController, so an upvote and a downvote are throttled
            // against the same last-click time.
            upVoteView.setOnClickListener(UpVoteClickListener(frequencyController, messageVO, upVoteView))
            downVoteView.setOnClickListener(DownVoteClickListener(frequencyController, messageVO, downVoteView))
            setupMyAIRegenerate(chatContext, regenerateView, messageVO)
        }

        private class UpVoteClickListener(
            private val clickThrottle: PostMessageCell.ClickTimeHolder,
            private val message: ChatMessage<*>,
            private val upVoteView: ImageView
        ) : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Example: last accepted click at 10,000 ms, new click at 10,400 ms gives 400, not
                // above 500, so it is ignored; a click at 10,501 ms proceeds. Exactly 500 ms is
                // also ignored.
                if (System.currentTimeMillis() - clickThrottle.getLastClickTime() > 500) {
                    // The time is recorded only for accepted clicks and before voting, so ignored
                    // clicks do not extend the window.
                    clickThrottle.setLastClickTime(System.currentTimeMillis())
                    MyAIMessageHelper.voteUp(
                        message,
                        upVoteView.context,
                        isFromMessageAction = false
                    )
                } else {
                    Log.i("MyAIVoteBlock", "hit click throttle")
                }
            }
        }

        private class DownVoteClickListener(
            private val clickThrottle: PostMessageCell.ClickTimeHolder,
            private val message: ChatMessage<*>,
            private val downVoteView: ImageView
        ) : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Same 500 ms rule as the upvote listener, using the shared timestamp.
                if (System.currentTimeMillis() - clickThrottle.getLastClickTime() > 500) {
                    clickThrottle.setLastClickTime(System.currentTimeMillis())
                    MyAIMessageHelper.voteDown(
                        message,
                        downVoteView.context,
                        isFromMessageAction = false
                    )
                } else {
                    Log.i("MyAIVoteBlock", "hit click throttle")
                }
            }
        }

        /**
         * Attaching does nothing; on detach the listener removes itself and stops the loading
         * animation held in the button's tag.
         */
        private class RegenerateAttachStateListener(
            private val regenerateView: View
        ) : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
            }

            override fun onViewDetachedFromWindow(view: View) {
                regenerateView.removeOnAttachStateChangeListener(this)
                stopRegenerateLoading(view as ImageView)
            }
        }

        /**
         * 绑定 AI Message 重新生成操作
         */
        @JvmStatic
        fun setupMyAIRegenerate(chatContext: MessageCell, regenerateButton: ImageView, messageVO: ChatMessage<*>) {
            // With no AIMessageActionApi service the button is left as the caller set it and no
            // click handler is attached here.
            val aiApi = chatContext.getService(AIMessageActionApi::class.java) ?: return

            Log.i("MyAIVoteBlock", "show regenerate button")

            regenerateButton.visibility = View.VISIBLE
            // The regenerating flag lives on the shared api, so while one regenerate runs, every
            // button bound through that api shows as disabled and loading.
            regenerateButton.isEnabled = !aiApi.isRegenerating()

            // 设置 loading 状态
            setRegenerateLoading(regenerateButton, aiApi.isRegenerating())

            // Round info is read once at bind time; the click sends this snapshot rather than
            // reading it again.
            val roundInfo = aiApi.roundInfoProvider.invoke()

            regenerateButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    Log.i("MyAIVoteBlock", "click regenerate button")
                    // The optional onRegenerate hook gets the message content before the request
                    // is sent.
                    aiApi.onRegenerate?.invoke(messageVO.content)
                    // Button disabled, shared flag set and spinner shown before the network call;
                    // the success path below does not clear any of these itself, it only invokes
                    // onRegenerateFinished with true.
                    regenerateButton.isEnabled = false
                    aiApi.setRegenerating(true)
                    setRegenerateLoading(regenerateButton, true)

                    val actionType = BatchOptionTrackKeys.AI_REGENERATE_KEY.value
                    val onParam = CommonHitPointParams.AI_REGENERATE.value

                    // Reports the regenerate action for this message id with the batch-option key
                    // and hit-point parameter.
                    StatisticsReporter.report(messageVO.messageId, actionType, onParam, null)
                    MyAIService.instance.regenerate(
                        roundInfo,
                        object : UIGetDataCallback<AIChatReGenerateResponse>() {
                            override fun onSuccessed(response: AIChatReGenerateResponse) {
                                Log.i("MyAIVoteBlock", "regenerate successfully, round id is ${roundInfo.round_id}")
                                // 成功后的回调
                                aiApi.onRegenerateFinished?.invoke(true)
                            }

                            override fun onErrored(error: ErrorResult) {
                                // On failure all three pieces of state are reverted so the user
                                // can try again.
                                regenerateButton.isEnabled = true
                                aiApi.setRegenerating(false)
                                setRegenerateLoading(regenerateButton, false)

                                Log.e("MyAIVoteBlock", "regenerate failed, round info is ${AIRoundInfoFormatter.format(roundInfo)}, $error")
                                // Shows the server's display message when it is non-empty,
                                // otherwise a generic error string, using the application context
                                // rather than the view's.
                                if (error.displayMsg.isNullOrEmpty()) {
                                    UDToast.show(LarkAppContext.instance.context, R.string.Lark_Legacy_ErrorMessageTip)
                                } else {
                                    UDToast.show(LarkAppContext.instance.context, error.displayMsg ?: "")
                                }
                            }
                        }
                    )
                }

            })
        }

        /**
         * 根据状态设置图标样式
         */
        @JvmStatic
        fun bindIconStyle(
            context: Context,
            imageView: ImageView,
            unSelectedIconId: Int,
            selectedIconId: Int,
            selectedColorId: Int,
            selected: Boolean
        ) {
            // Example: a 24 dp box with a 16 dp glyph gives 4 dp padding per side; at density 2
            // that is 48 px, 32 px and 8 px.
            val sizePx = DimenManager.dp(context, 24)
            val visualPx = DimenManager.dp(context, 16)
            val paddingPx = (sizePx - visualPx) / 2

            val iconId = if (selected) {
                selectedIconId
            } else {
                unSelectedIconId
            }

            val iconColor = if (selected) {
                UDColorUtils.getColor(context, selectedColorId)
            } else {
                UDColorUtils.getColor(context, R.color.icon_n3)
            }

            val iconDrawable = UDIconUtils.getIconDrawable(context, iconId, iconColor)

            // Existing LinearLayout params are reused and resized; any other params type is
            // replaced by new 24 dp LinearLayout params, dropping its previous settings.
            val layoutParams = imageView.layoutParams as? LinearLayout.LayoutParams ?: LinearLayout.LayoutParams(sizePx, sizePx)
            layoutParams.width = sizePx
            layoutParams.height = sizePx
            imageView.layoutParams = layoutParams
            imageView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
            // FIT_XY stretches the icon to fill the 16 dp area left inside the padding.
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.setImageDrawable(iconDrawable)
        }

        /**
         * 设置重新生成按钮的 loading 状态
         */
        @JvmStatic
        fun setRegenerateLoading(regenerateButton: ImageView, isLoading: Boolean) {
            // The old drawable is stopped first so repeated calls never leave a previous animation
            // running.
            stopRegenerateLoading(regenerateButton)

            val context = regenerateButton.context

            // The button is clickable only while not loading.
            regenerateButton.isEnabled = !isLoading

            if (isLoading) {
                val loadingDrawable = LoadingDrawable(context)
                val visualPx = DimenManager.dp(context, 16)

                loadingDrawable.setColors(intArrayOf(UDColorUtils.getColor(context, R.color.primary_content_default)))
                // Stroke is 10 percent of the 16 dp visual size; at density 2 visualPx is 32,
                // stroke 3.2 and centerOffset 16 minus 3.2, which is 12.8.
                loadingDrawable.strokeWidth = 0.1f * visualPx
                loadingDrawable.centerOffset = visualPx / 2 - loadingDrawable.strokeWidth
                // CENTER draws the spinner at its own size rather than stretching it as the FIT_XY
                // set by bindIconStyle would.
                regenerateButton.scaleType = ImageView.ScaleType.CENTER
                regenerateButton.setImageDrawable(loadingDrawable)
                // The tag is how stopRegenerateLoading finds this drawable later.
                regenerateButton.setTag(R.id.id_my_ai_regenerate_loading, loadingDrawable)
                loadingDrawable.start()

                // A detached button keeps the spinner image but its animation is stopped at once;
                // the detach listener is added only when the button is attached.
                if (!ViewCompat.isAttachedToWindow(regenerateButton)) {
                    // 没有 attach 到 Window 时，直接停止动画
                    stopRegenerateLoading(regenerateButton)
                } else {
                    // detach 时停止 loading 动画
                    regenerateButton.addOnAttachStateChangeListener(RegenerateAttachStateListener(regenerateButton))
                }
            } else {
                // Leaving loading restores the outlined reset icon; both icon ids are the same and
                // selected is false, so the icon_n3 tint applies.
                bindIconStyle(context, regenerateButton, R.drawable.ud_icon_reset_outlined, R.drawable.ud_icon_reset_outlined, R.color.icon_n2, false)
            }
        }

        @JvmStatic
        fun stopRegenerateLoading(regenerateButton: ImageView) {
            // The safe cast yields null when no drawable is tagged, so stop runs only if one
            // exists; clearing the tag makes repeated calls no-ops.
            val loadingDrawable = regenerateButton.getTag(R.id.id_my_ai_regenerate_loading) as? LoadingDrawable
            loadingDrawable?.stop()
            regenerateButton.setTag(R.id.id_my_ai_regenerate_loading, null)
        }
    }
}
