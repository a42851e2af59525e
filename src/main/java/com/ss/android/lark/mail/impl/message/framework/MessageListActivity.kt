/*
 * Opens one thread's messages. onCreate reads the MessageListIntenInfo from the intent, sets the
 * root layout and sets up the back button. It then picks a message view by the kind of info, adds
 * the view to the container and binds it to a new MessageListDataSource. Subclasses can change the
 * root layout, the title bar setup and the view choice through the open methods. The activity
 * serves as the view's MessageListFramework and destroys the view before itself.
 */
package com.ss.android.lark.mail.impl.message.framework

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.impl.databinding.MessageListBinding
import com.ss.android.lark.mail.impl.message.datasource.MessageListDataSource
import com.ss.android.lark.mail.impl.message.pageroute.intantinfo.FeedMessageListIntentInfo
import com.ss.android.lark.mail.impl.message.pageroute.intantinfo.MessageListIntenInfo
import com.ss.android.lark.mail.impl.message.pageroute.intantinfo.StrangerMessageListIntentInfo
import com.ss.android.lark.mail.impl.message.view.FeedMessageListView
import com.ss.android.lark.mail.impl.message.view.MailMessageListView
import com.ss.android.lark.mail.impl.message.view.NotifyMessageListView
import com.ss.android.lark.mail.impl.message.view.StrangerMessageView
import com.ss.android.lark.mail.impl.view.BaseMailFragmentActivity
import com.ss.android.lark.ui.CommonTitleBar

/**
 * The page of one thread's messages: a title bar and the message view of the kind the intent
 * asks for (a sender's feed, a stranger's mail, a notification's, or a plain thread).
 */
open class MessageListActivity : BaseMailFragmentActivity(), MessageListFramework {
    /**
     * Null when the intent has no such extra or the extra is not a MessageListIntenInfo, in which
     * case the plain message view is used.
     */
    var mIntentInfo: MessageListIntenInfo? = null
    var messageView: MailMessageListView? = null
        private set

    /**
     * Lazy, so the root is inflated once and every getRootLayout call returns the same tree.
     */
    private val defaultRoot: RelativeLayout by lazy { MessageListBinding.inflate(layoutInflater).root }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before showMessages, which builds the view from it.
        mIntentInfo = intent?.getSerializableExtra(EXTRA_INTENT_INFO) as? MessageListIntenInfo
        setContentView(getRootLayout())
        initTitleBar()
        showMessages()
    }

    /**
     * initTitleBar and showMessages call this again to find views, so an override must return the
     * same layout each time. A new layout per call would put the message view into a tree that is
     * not on screen.
     */
    open fun getRootLayout(): RelativeLayout = defaultRoot

    open fun initTitleBar() {
        // The safe call skips the setup when the layout has no title bar.
        getRootLayout().findViewById<CommonTitleBar>(R.id.mail_message_list_title_bar)?.apply {
            setLeftImageResource(R.drawable.mail_back_icon)
            setLeftClickListener { finish() }
        }
    }

    /**
     * Checked in order: feed and stranger infos are matched by class first, then a type equal to
     * NOTIFY_TYPE gets the notification view. A null info has a null type and falls through to the
     * plain view.
     */
    protected open fun createMessageView(info: MessageListIntenInfo?): MailMessageListView = when {
        info is FeedMessageListIntentInfo -> FeedMessageListView(this)
        info is StrangerMessageListIntentInfo -> StrangerMessageView(this)
        info?.type == NOTIFY_TYPE -> NotifyMessageListView(this)
        else -> MailMessageListView(this)
    }

    private fun showMessages() {
        val info = mIntentInfo
        val view = createMessageView(info)
        messageView = view
        getRootLayout().findViewById<ViewGroup>(R.id.mail_message_list_container)
            .addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val source = MessageListDataSource().apply {
            intentInfo = info
            // Defaults to 0 when the extra is missing, as it is for intents made by intent(),
            // which sets only the info.
            from = intent?.getIntExtra(EXTRA_FROM, 0) ?: 0
        }
        view.bindData(source, false, this, 0)
    }

    override fun getActivity(): Activity = this

    override fun closePage() = finish()

    override fun onDestroy() {
        // The view is torn down before the activity's own onDestroy; it is null only if onCreate
        // never reached showMessages.
        messageView?.onDestroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_INTENT_INFO = "mail_message_list_intent_info"
        const val EXTRA_FROM = "mail_message_list_from"
        const val NOTIFY_TYPE = 7

        /**
         * Always targets MessageListActivity itself, so a subclass needs its own intent to be
         * launched.
         */
        @JvmStatic
        fun intent(context: Context, info: MessageListIntenInfo): Intent =
            Intent(context, MessageListActivity::class.java).putExtra(EXTRA_INTENT_INFO, info)
    }
}
