/*
 * Shows one chat's tab bar, built in code. onCreate reads the chat id from the intent and looks
 * the chat up in the chat service, finishing at once if either is missing. It then registers a
 * pin-count push listener, fetches the current count on an RxJava io thread and asks the tab
 * service for the tab names. Every result reaches the views only through UICallbackExecutor.
 * loadTabs can be called again to refresh the row, and onDestroy removes the push listener.
 */
package com.ss.android.lark.tab

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UICallbackExecutor
import com.ss.android.lark.chat.chatwindow.chat.v2.push.DefaultChatPushContainer
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chat.ChatTabExtra
import com.ss.android.lark.im.sdk.service.ChatService
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.tab.manager.ChatTabManagerLauncher
import com.ss.android.lark.tab.service.ChatTabExtraPush
import com.ss.android.lark.tab.service.ChatTabExtraPushApi
import com.ss.android.lark.tab.service.ChatTabExtraService
import com.ss.android.lark.tab.service.ChatTabServiceFactory
import com.ss.android.lark.tab.service.model.ChatTabResult
import com.ss.android.lark.tab.space.reachpoint.TabAddReachPoint
import com.ss.android.lark.tab.space.reachpoint.TabClickReachPoint
import com.ss.android.lark.tab.space.tab.add.common.AddTabPageLauncher
import com.ss.android.lark.tab.space.tab.add.list.AddTabListActivity
import io.reactivex.schedulers.Schedulers

/**
 * The tab bar of the chat in the "key_chat_id" extra, as the chat service gives it: its tabs, its
 * pin count (kept current by the pin-count pushes), "+" to add a tab and "Manage" to order them.
 * The spotlight guides of adding and of tapping a tab are asked for when the bar shows.
 */
class ChatTabBarActivity : FragmentActivity() {
    /**
     * Set once in onCreate and read by loadTabs, showTabs and the Manage button.
     */
    lateinit var chat: Chat
        private set
    private lateinit var tabRow: LinearLayout
    lateinit var pinView: TextView
        private set
    lateinit var addButton: TextView
        private set
    /**
     * The names last passed to showTabs, in tab order, with a null name stored as an empty string.
     */
    var tabNames: List<String> = emptyList()
        private set
    /**
     * Lazy, because the activity's application is not yet set while its fields are initialised.
     * DependencyLocator is therefore first asked in onCreate.
     */
    private val pinService by lazy { DependencyLocator.get(application, ChatTabExtraService::class.java) }
    private val pinPush by lazy { DependencyLocator.get(application, ChatTabExtraPushApi::class.java) }
    private lateinit var pinListener: ChatTabExtraPush.ChatTabExtraListenerBase
    private var addReachPoint: TabAddReachPoint? = null
    private var clickReachPoint: TabClickReachPoint? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra finishes the activity and returns before any lateinit field is set;
        // onDestroy allows for this.
        val chatId = intent.getStringExtra(ChatTabPageActivity.KEY_CHAT_ID) ?: run { finish(); return }
        // getChatsByIds answers with a map keyed by chat id, so a chat the service does not return
        // also finishes the activity.
        chat = ChatService.chatService().getChatsByIds(listOf(chatId))[chatId] ?: run { finish(); return }
        tabRow = LinearLayout(this)
        pinView = TextView(this)
        addButton = TextView(this).apply {
            text = "+"
            setOnClickListener {
                // The add-tab list gets the chat id under the key AddTabPageLauncher defines.
                startActivity(Intent(this@ChatTabBarActivity, AddTabListActivity::class.java)
                    .putExtra(AddTabPageLauncher.EXTRA_CHAT_ID, chatId))
            }
        }
        val manage = TextView(this).apply {
            text = "Manage"
            setOnClickListener { ChatTabManagerLauncher.show(this@ChatTabBarActivity, DefaultChatPushContainer, chat) }
        }
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(tabRow)
        root.addView(LinearLayout(this).apply {
            addView(pinView)
            addView(addButton)
            addView(manage)
        })
        setContentView(root)
        // The listener is tied to this chat id, and it reaches pinView only by posting showPins
        // through UICallbackExecutor.
        pinListener = object : ChatTabExtraPush.ChatTabExtraListenerBase(chatId) {
            override fun onChatTabExtraChanged(tabExtra: ChatTabExtra) {
                UICallbackExecutor.execute { showPins(tabExtra) }
            }
        }
        // Registered before the fetch starts, so a count pushed while the fetch runs still reaches
        // the bar.
        pinPush.addListener(pinListener)
        // The fetch runs off the main thread. A null result leaves the pin text as it was.
        Schedulers.io().scheduleDirect {
            pinService.fetchChatTabExtra(chatId)?.let { extra -> UICallbackExecutor.execute { showPins(extra) } }
        }
        loadTabs()
        // Made after addButton is created and laid out in the content, since the guide is anchored
        // to that view.
        addReachPoint = TabAddReachPoint(chatId, this, addButton).also { it.expose() }
    }

    /** Loads the chat's tabs again, as after the tab manager saved them. */
    fun loadTabs() {
        // Each call asks the factory for a tab service for this chat. An error changes nothing on
        // screen.
        ChatTabServiceFactory.create(DefaultChatPushContainer, chat.id).getChatTabs(object : IGetDataCallback<ChatTabResult> {
            override fun onSuccess(data: ChatTabResult) {
                // A tab with a null name still gets a slot, as an empty string, so the row keeps
                // one view per tab.
                UICallbackExecutor.execute { showTabs(data.tabs.map { it.name ?: "" }) }
            }

            override fun onError(err: ErrorResult) {}
        })
    }

    /**
     * Clears and rebuilds the whole row on every load. The tap guide is made only once, on the
     * first tab of the first non-empty result. For example, a load of 0 tabs makes no guide, and a
     * later load of 3 tabs anchors it to the first of them; later reloads do not make it again.
     */
    private fun showTabs(names: List<String>) {
        tabNames = names
        tabRow.removeAllViews()
        names.forEach { name -> tabRow.addView(TextView(this).apply { text = name; setPadding(16, 8, 16, 8) }) }
        if (clickReachPoint == null && tabRow.childCount > 0) {
            clickReachPoint = TabClickReachPoint(chat.id, this, tabRow.getChildAt(0)).also { it.expose() }
        }
    }

    private fun showPins(extra: ChatTabExtra) {
        // For example, a count of 3 shows "Pins 3".
        pinView.text = "Pins ${extra.count}"
    }

    override fun onDestroy() {
        // onCreate may finish before pinListener is assigned. Reading it unassigned would throw,
        // so this check comes first.
        if (::pinListener.isInitialized) {
            pinPush.removeListener(pinListener)
        }
        super.onDestroy()
    }
}
