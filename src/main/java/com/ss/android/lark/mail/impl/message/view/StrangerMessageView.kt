/*
 * Shows the message list for mail from a sender the user has not yet accepted, with a header block
 * holding the sender's avatar, name and address plus allow and reject buttons. `init` hides that
 * block, wires the buttons to `StrangerActionHandler` with the current thread id and the sender
 * list from `fromStrList`, and registers with `Watchers` for thread-change and avatar callbacks.
 * `onMessageListShown` later fills and reveals the block from the first message's sender. Reply
 * and reply-all pass through an optional confirm dialog, then draft preparation, then routing to
 * the reply screen, and finally mark the sender allowed. A title-bar folding button toggles
 * between folding and expanding all messages.
 */
package com.ss.android.lark.mail.impl.message.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.util.Consumer
import com.bytedance.lark.pb.email.client.v1.MailCreateDraftRequest
import com.norriren.component.universe_design.checkbox.UDCheckBox
import com.norriren.component.universe_design.dialog.UDDefaultDialogController
import com.norriren.component.universe_design.dialog.UDDialogBuilder
import com.norriren.framework.thread.ThreadUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.MailModule
import com.ss.android.lark.mail.impl.core.Watchers
import com.ss.android.lark.mail.impl.databinding.StrangerInfoBlockBinding
import com.ss.android.lark.mail.impl.entity.MailAddress
import com.ss.android.lark.mail.impl.entity.MailMessage
import com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.action.StrangerActionHandler
import com.ss.android.lark.mail.impl.message.pageroute.intantinfo.MessageListIntenInfo
import com.ss.android.lark.mail.impl.message.pageroute.intantinfo.StrangerMessageListIntentInfo
import com.ss.android.lark.mail.impl.message.view.followee.FolloweeInfo
import com.ss.android.lark.mail.impl.monitor.NewStatistics
import com.ss.android.lark.mail.impl.router.MailRouter
import com.ss.android.lark.mail.impl.service.watchers.listener.AvatarFetchWatcher
import com.ss.android.lark.mail.impl.service.watchers.listener.ThreadChangeWatcher
import com.ss.android.lark.mail.impl.uiframework.view.webview.WebViewTouchListener
import com.ss.android.lark.mail.impl.utils.AvatarColorUtils
import com.ss.android.lark.mail.impl.utils.AvatarUrlHelper
import com.ss.android.lark.mail.impl.utils.DarkModeHelper
import com.ss.android.lark.mail.impl.utils.FastClickHelper
import com.ss.android.lark.mail.impl.utils.MailAddressFormatter
import com.ss.android.lark.mail.impl.utils.MailPreferences
import com.ss.android.lark.mail.impl.view.titlebar.AbsButton
import com.ss.android.lark.mail.impl.view.titlebar.OperationTitleBar
import com.ss.android.lark.mail.impl.view.titlebar.button.FoldingButton
import com.ss.android.lark.mail.impl.view.titlebar.button.ReadInDarkModeButton
import com.ss.android.lark.mail.impl.view.titlebar.button.ReadInLightModeButton
import com.ss.android.lark.utils.UIHelper
import java.util.Locale
import kotlin.jvm.internal.Ref

class StrangerMessageView(context: Context) : MailMessageListView(context),
        ThreadChangeWatcher, AvatarFetchWatcher {

    companion object {
        @JvmStatic
        private val TAG = "StrangerMessageView"

        @JvmStatic
        private val STR_NO_REMIND_CONFIRM_REPLY = "sp_key_mail_stranger_reply_no_need_confirm"
    }

    /**
     * Built on first access: finds the stranger layout, forces it visible and binds to it. `init`
     * touches it first and then sets the root to GONE, so the block stays hidden until
     * `onMessageListShown` shows it.
     */
    private val strangerBlockLazy = kotlin.lazy {
        val strangerBlockInflate = findViewById<View>(R.id.mail_message_list_stranger_info_block_layout).also {
            it.visibility = View.VISIBLE
        }
        return@lazy StrangerInfoBlockBinding.bind(strangerBlockInflate)
    }

    /**
     * Created once, so `refreshTitleBarButtons` and `FoldButtonClickListener` update the same
     * button instance.
     */
    private val foldingButtonLazy = kotlin.lazy {
        FoldingButton(FoldButtonClickListener(this))
    }

    private val avatarSize = UIHelper.getDimens(R.dimen.mail_message_list_stranger_info_avatar_size)

    /**
     * Prefers the sender list carried by the stranger intent info; in debug builds its absence
     * throws. Otherwise it collects the sender addresses of every message and draft, deduplicated
     * in first-seen order: senders a, b, a give [a, b].
     */
    val fromStrList : List<String>
        get() {
            (pageRouteHandler?.intentInfo as? StrangerMessageListIntentInfo)?.let {
                return it.fromList
            }
            if (MailModule.getInstance().isDebug) {
                throw RuntimeException("Should have StrangerMessageListIntentInfo")
            } else {
                return LinkedHashSet<String>()
                    .apply {
                        messageItems?.forEach {
                            it?.message?.from?.address?.let { email -> add(email) }
                            it?.draft?.from?.address?.let { email -> add(email) }
                        }
                    }.toList()
            }
        }

    override fun getThreadType(): Int {
        return 8
    }

    /**
     * Runs on the UI thread; if the first item has no sender it returns early and the block stays
     * GONE as `init` left it.
     */
    override fun onMessageListShown() {
        super.onMessageListShown()
        ThreadUtils.runOnUIThread {
            with(strangerBlockBinding) {
                val address = messageItemList?.getOrNull(0)?.message?.from ?: return@runOnUIThread
                root.visibility = View.VISIBLE
                // Avatar binding happens before the name and address texts are filled in.
                bindStrangerBlock(this)
                avatar.visibility = View.VISIBLE
                nameText.text = MailAddressFormatter.getDisplayName(address, labelId)
                nameText.visibility = View.VISIBLE
                addressText.text = address.address
                addressText.visibility = View.VISIBLE
            }
        }
    }

    override fun setPaddingTop(paddingTop: String) {

    }

    override fun onRefresh() {

    }

    /**
     * The folding button is always first. A second button is added only when dark mode is enabled
     * and the system is dark; it offers the opposite of the current reading mode.
     */
    override fun refreshTitleBarButtons() {
        val actions = arrayListOf<AbsButton>(foldingButton)
        if (DarkModeHelper.isEnabled() && DarkModeHelper.isSystemDarkMode()) {
            actions.add(if (DarkModeHelper.isReadInLightMode())
                ReadInDarkModeButton(DarkModeClickListener) else ReadInLightModeButton(LightModeClickListener))
        }
        operationTitleBar?.setButtons(actions, null)
    }

    override fun init() {
        super.init()
        // Both the height and the background of the shared title bar are changed for this view;
        // the safe call skips this when the bar is absent.
        activity.findViewById<OperationTitleBar>(R.id.message_list_operation_title_bar)?.apply {
            layoutParams.height = UIHelper.getDimens(R.dimen.mail_stranger_message_operation_title_bar_height)
            setBackgroundColor(UIHelper.getColor(R.color.bg_body))
        }
        with(strangerBlockBinding) {
            root.visibility = View.GONE
            allowButton.setOnClickListener {
                Log.i(TAG, "click allow btn")
                // Allow and reject use the same fast-click key, so a tap on one also throttles an
                // immediate tap on the other.
                if (FastClickHelper.isFastClick(FastClickHelper.FastClickKey.MESSAGE_LIST_STRANGER_ACTION)) {
                    Log.i(TAG, "click allow btn, fast click")
                    return@setOnClickListener
                }
                if (threadID == null) {
                    Log.i(TAG, "click allow btn, threadID invalid")
                    return@setOnClickListener
                }
                // The sender list is read at click time, so it reflects the current intent info or
                // the message items.
                StrangerActionHandler.handle(threadID!!, fromStrList, isAllow = true)
                NewStatistics.messageListClick(NewStatistics.Scene.STRANGER, "allow_sender", NewStatistics.Target.DEFAULT)
            }

            rejectButton.setOnClickListener {
                Log.i(TAG, "click reject btn")
                if (FastClickHelper.isFastClick(FastClickHelper.FastClickKey.MESSAGE_LIST_STRANGER_ACTION)) {
                    Log.i(TAG, "click reject btn, fast click")
                    return@setOnClickListener
                }
                if (threadID == null) {
                    Log.i(TAG, "click reject btn, threadID invalid")
                    return@setOnClickListener
                }
                // Same path as allow, with `isAllow` false; the statistics event is recorded after
                // the handler call returns.
                StrangerActionHandler.handle(threadID!!, fromStrList, isAllow = false)
                NewStatistics.messageListClick(NewStatistics.Scene.STRANGER, "reject_sender", NewStatistics.Target.DEFAULT)
            }
            webViewFirstLine.root.visibility = View.GONE
        }
        // Registration is needed before `onThreadChanged` and `onAvatarFetched` can receive
        // updates for this view.
        Watchers.register(this)
    }

    override fun updateFolloweeList(followeeList: List<FolloweeInfo>) {

    }

    override fun isFolloweeEnabled(): Boolean {
        return false
    }

    /**
     * Uses the first message sender's entity id as the avatar key. If either the key or the
     * resolved URL is empty, it draws a letter avatar instead of loading an image. The click
     * listener is set in every case, even when the address is null.
     */
    fun bindStrangerBlock(binding: StrangerInfoBlockBinding) {
        val address = messageItemList?.getOrNull(0)?.message?.from
        val avatarKey = address?.entityId
        val avatarUrl = AvatarUrlHelper.getAvatarUrl(avatarKey, avatarSize)

        if (TextUtils.isEmpty(avatarUrl) || TextUtils.isEmpty(avatarKey)) {
            setDefaultAvatar(binding, address)
        } else {
            loadAvatarImage(binding, avatarKey, avatarUrl, avatarSize)
        }

        binding.avatar.setOnClickListener(AvatarClickListener(address))
    }

    val foldingButton: FoldingButton
        get() = foldingButtonLazy.value

    /**
     * Only scroll position matters here; touch events are ignored.
     */
    override fun initWebViewTouchListener() {
        webView?.setWebViewTouchListener(object : WebViewTouchListener {
            override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // Show the divider once the content has scrolled down a little
                if (scrollY >= UIHelper.dp2px(8f)) {
                    // The threshold is 8dp in pixels; on a 3x density screen this is 24px, so the
                    // divider appears once `scrollY` reaches 24.
                    strangerBlockBinding.divider.visibility = View.VISIBLE
                } else {
                    strangerBlockBinding.divider.visibility = View.GONE
                }
            }

            override fun onTouchEvent(ev: MotionEvent?) {

            }

        })
    }

    val strangerBlockBinding: StrangerInfoBlockBinding
        get() = strangerBlockLazy.value

    /**
     * Shows the first character of the sender name in upper case, so "alice" shows "A". The
     * background color is derived from the full name; without a name, no letter is shown.
     */
    private fun setDefaultAvatar(binding: StrangerInfoBlockBinding, address: MailAddress?) {
        val colorKey : String = address?.name ?: ""
        binding.avatar.apply {
            setAvatarText(if (!TextUtils.isEmpty(colorKey)) colorKey.substring(0, 1).uppercase(Locale.getDefault()) else "")
            setAvatarBgColor(AvatarColorUtils.getColor(colorKey))
        }
    }

    /**
     * Clears the letter first so it does not sit over the loaded image, then requests a square
     * image of `avatarSize` on each side.
     */
    private fun loadAvatarImage(binding: StrangerInfoBlockBinding, avatarKey: String?, avatarUrl: String?, avatarSize: Int) {
        binding.avatar.setAvatarText(null)
        MailModule.getInstance().imageLoader.loadAvatar(context, avatarUrl, avatarKey, binding.avatar, avatarSize, avatarSize)
    }

    /**
     * Passes both this view's thread id and the requested id; the source falls back to an empty
     * string when there is no intent info.
     */
    override fun openMessage(threadId: String?) {
        val viewModel = MessageListIntenInfo(
            currentLabelId,
            threadID,
            threadId,
            1,
            pageRouteHandler?.intentInfo?.source ?: ""
        )
        MailRouter.openMessageList(context, viewModel, 11)
    }

    override fun getExtraTitle(): String {
        return ""
    }

    /**
     * Reloads only when the change concerns the thread this view is showing.
     */
    override fun onThreadChanged(threadID: String) {
        if (TextUtils.equals(threadID, this.threadID)) {
            reloadThread()
        }
    }

    /**
     * Applies the fetched URL only when it belongs to the first message's sender and is non-empty,
     * so an avatar fetched for another entity never replaces this one.
     */
    override fun onAvatarFetched(entityID: String, url: String) {
        val dataAddress = messageItemList?.getOrNull(0)?.message?.from?.entityId
        if (dataAddress == entityID && url.isNotEmpty()) {
            Log.i(TAG, "onAvatarFetched update")
            loadAvatarImage(strangerBlockBinding, dataAddress, url, avatarSize)
        }
    }

    /**
     * Runs the action straight away once the preference flag is set. Otherwise it shows a dialog
     * in which only the primary button runs it; the cancel button has no listener, so cancelling
     * drops the action. If `activity` is null, neither the dialog nor the action runs.
     */
    private fun showConfirmDialogForReplyActionIfNeed(runnable: Runnable) {
        Log.i(TAG, "showConfirmDialogForReplyActionIfNeed")
        if (!MailPreferences.getInstance(MailModule.getInstance().context).getBoolean(STR_NO_REMIND_CONFIRM_REPLY, false)) {
            // Shared by the checkbox listener, which writes it, and the confirm listener, which
            // reads it on click.
            val noRemindConfirm = Ref.BooleanRef() // default = false
            activity?.let {
                UDDialogBuilder(it)
                    .checkBoxText(UIHelper.getString(R.string.Mail_StrangerMail_ReplyToStranger_DontRemind_Checkbox))
                    .checkBoxChecked(false)
                    .title(UIHelper.getString(R.string.Mail_StrangerMail_ReplyToStrangerNotice_Title))
                    .message(UIHelper.getString(R.string.Mail_StrangerMail_ReplyToStrangerNotice_Desc))
                    .messageGravity(Gravity.LEFT)
                    .addActionButton(R.id.ud_dialog_btn_primary, R.string.Mail_StrangerMail_ReplyToStrangerNotice_Reply, ReplyConfirmListener(runnable, noRemindConfirm))
                    .addActionButton(R.id.ud_dialog_btn_secondary, R.string.Mail_StrangerMail_ReplyToStrangerNotice_Cancel, null)
                    .checkBoxListener(NoRemindCheckListener(noRemindConfirm))
                    .controller(ReplyConfirmDialog(it))
                    .show()
            }
        } else {
            Log.i(TAG, "showConfirmDialogForReplyActionIfNeed, no need to confirm")
            runnable.run()
        }
    }

    /**
     * Mirrors the checkbox state into the shared flag, so only the state at the moment of
     * confirming counts.
     */
    private class NoRemindCheckListener(private val noRemindConfirm : Ref.BooleanRef) : UDCheckBox.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: UDCheckBox, isChecked: Boolean) {
            noRemindConfirm.element = isChecked
        }
    }

    /**
     * Order of work: optional confirm, then draft preparation, then `SendReplyConsumer` routes to
     * the reply screen, then `action` marks the sender allowed with `isReply` set.
     */
    override fun navigateToReply(mailMessage: MailMessage, labelName: String?, from_type: String?) {
        Log.i(TAG, "navigateToReply")
        val action = Runnable {
            StrangerActionHandler.handle(threadID!!, fromStrList, isAllow = true, isReply = true)
        }
        // 如果没有 no need confirm，弹框。否则直接回复
        showConfirmDialogForReplyActionIfNeed(Runnable {
            prepareReplyDraft(mailMessage.messageId, SendReplyConsumer(this@StrangerMessageView, mailMessage, labelName, from_type, action), action, MailCreateDraftRequest.CreateDraftAction.REPLY)
        })
    }

    /**
     * Same chain as `navigateToReply`, with a reply-all draft action and `SendReplyAllConsumer`.
     */
    override fun navigateToReplyAll(mailMessage: MailMessage, labelName: String?, from_type: String?) {
        Log.i(TAG, "navigateToReplyAll")
        val action = Runnable {
            StrangerActionHandler.handle(threadID!!, fromStrList, isAllow = true, isReply = true)
        }
        showConfirmDialogForReplyActionIfNeed(Runnable {
            prepareReplyDraft(mailMessage.messageId, SendReplyAllConsumer(this@StrangerMessageView, mailMessage, labelName, from_type, action), action, MailCreateDraftRequest.CreateDraftAction.REPLY_ALL)
        })
    }

    /**
     * The value received is cast to `Boolean` and passed as the last routing argument. Routing to
     * the reply screen happens before `onDone`, so the sender is allowed only after the reply
     * screen is opened.
     */
    private class SendReplyConsumer<T : Any>(private val owner: StrangerMessageView, private val mailMessage: MailMessage, private val labelName: String?, private val from_type: String?, private val onDone: Runnable): Consumer<T> {
        private fun sendReply(t: T) { // boolean
            MailRouter.replyMessage(owner.activity, mailMessage, owner.threadInfo, labelName, null, from_type, null, t as Boolean)
            onDone.run()
        }
        override fun accept(p0: T) {
            sendReply(p0)
        }
    }

    /**
     * Same as `SendReplyConsumer`, but routes through `replyAllMessage`.
     */
    private class SendReplyAllConsumer<T : Any>(private val owner: StrangerMessageView, private val mailMessage: MailMessage, private val labelName: String?, private val from_type: String?, private val onDone: Runnable): Consumer<T> {
        private fun sendReplyAll(t: T) { // boolean
            MailRouter.replyAllMessage(owner.activity, mailMessage, owner.threadInfo, labelName, null, from_type, null, t as Boolean)
            onDone.run()
        }
        override fun accept(p0: T) {
            sendReplyAll(p0)
        }
    }

    /**
     * Runs the reply action first; the no-remind preference is written only if the checkbox was
     * checked at that point, so later replies skip the dialog.
     */
    private class ReplyConfirmListener(private val runnable: Runnable, private val noRemindConfirm: Ref.BooleanRef) : DialogInterface.OnClickListener {
        override fun onClick(p0: DialogInterface?, p1: Int) {
            runnable.run()
            if (noRemindConfirm.element) {
                MailPreferences.getInstance(MailModule.getInstance().context).putBoolean(STR_NO_REMIND_CONFIRM_REPLY, true)
            }
        }
    }

    /**
     * `folded` lives in this listener and starts false, so the first click folds. The button is
     * disabled until the fold or expand callback re-enables it on the UI thread, which blocks
     * overlapping toggles. The statistics event is sent at click time, not on completion.
     */
    private class FoldButtonClickListener(private val owner: StrangerMessageView) : AbsButton.OnButtonClickListener {
        private var folded : Boolean = false
        override fun onButtonClick(clickView: View?) {
            Log.i(TAG, "foldingButton onlick")
            owner.foldingButton.setEnable(false)
            // 区分展开还是折叠
            if (folded) {
                // After expanding, the button switches to the Fold type, ready for the next click.
                owner.expandAllMessages {
                    ThreadUtils.runOnUIThread {
                        folded = false
                        owner.foldingButton.update(FoldingButton.Type.Fold)
                        owner.foldingButton.setEnable(true)
                    }
                }
                NewStatistics.messageListClick(NewStatistics.Scene.STRANGER, "unfold_message", NewStatistics.Target.DEFAULT)
            } else {
                // After folding, the button switches to the Expand type; this branch posts through
                // the activity instead of `ThreadUtils`.
                owner.foldAllMessages {
                    owner.activity.runOnUiThread {
                        folded = true
                        owner.foldingButton.update(FoldingButton.Type.Expand)
                        owner.foldingButton.setEnable(true)
                    }
                }
                NewStatistics.messageListClick(NewStatistics.Scene.STRANGER, "fold_message", NewStatistics.Target.DEFAULT)
            }
        }
    }

    /**
     * Holds the address captured at bind time; it may be null.
     */
    private class AvatarClickListener(private val address: MailAddress?) : View.OnClickListener {
        override fun onClick(v: View?) {
            MailRouter.openAddressProfile(address)
        }
    }

    /**
     * Keeps the default dialog content and only recolors the checkbox hint text.
     */
    private class ReplyConfirmDialog(activity: Activity) : UDDefaultDialogController(activity) {
        override fun onCreateContent(): View? {
            return super.onCreateContent()?.also {
                it.findViewById<TextView>(R.id.ud_dialog_checkbox_hint)?.setTextColor(UIHelper.getColor(R.color.text_title))
            }
        }
    }

    /**
     * Clears the read-in-light flag, returning the view to dark reading.
     */
    public object DarkModeClickListener : AbsButton.OnButtonClickListener {
        override fun onButtonClick(clickView: View?) {
            Log.i(TAG, "onReadInDarkModeClick")
            DarkModeHelper.setReadInLightMode(false)
        }
    }

    /**
     * Sets the read-in-light flag while the system stays dark.
     */
    public object LightModeClickListener : AbsButton.OnButtonClickListener {
        override fun onButtonClick(clickView: View?) {
            Log.i(TAG, "onReadInLightModeClick")
            DarkModeHelper.setReadInLightMode(true)
        }
    }

    override fun getTemplateLayout(): Int {
        return R.layout.mail_message_list_tab_item
    }
}
