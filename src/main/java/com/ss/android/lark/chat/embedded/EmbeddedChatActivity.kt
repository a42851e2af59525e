/*
 * Shows an embedded My AI chat. The activity adds one fragment carrying the intent's extras. The
 * fragment reads the "data_id" argument, takes that entry's MyAIChatParams from EmbeddedChatCache,
 * and builds the page from them. It lets a delegate fill the chat component config and keyboard
 * builders, registers these and a page store with the widget manager, and adds the delegate's
 * plugin to the chat page component. The cached params are dropped when the fragment is destroyed.
 */
package com.ss.android.lark.chat.embedded

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.norriren.component.universe_design.dialog.UDDialogBuilder
import com.ss.android.lark.biz.im.api.ChatComponentConfig
import com.ss.android.lark.biz.im.api.extension.embedded.EmbeddedChatCache
import com.ss.android.lark.biz.im.api.extension.keyboard.KeyboardExtension
import com.ss.android.lark.chat.chatwindow.biz.component.ChatPageComponent
import com.ss.android.lark.chat.chatwindow.biz.plugin.core.BasePlugin2
import com.ss.android.lark.chat.chatwindow.chat.model.ChatPageStore
import com.ss.android.lark.chat.embedded.myai.MyAIEmbeddedChatDelegate
import com.ss.android.lark.chatwindow.entity.InitChat
import com.ss.android.lark.framework.larkwidget.WidgetManager
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.myai.export.ChatModeService
import com.ss.android.lark.myai.export.MyAIChatParams
import kotlinx.coroutines.launch

/**
 * The embedded chat page that the route [PATH] opens: the params that the opener put in
 * EmbeddedChatCache under the request's data id, shown by the kind's delegate (My AI).
 */
class EmbeddedChatActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_embedded_activity)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // here would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.chat_embedded_container, EmbeddedChatFragment().apply { arguments = intent.extras })
                .commitNow()
        }
    }

    companion object {
        const val PATH = "messenger/im/chat/embedded"
    }
}

/**
 * Holds the embedded My AI page: its widgets, its delegate, the chat components and keyboard the
 * delegate sets up and the page's message store (registered for the page's chat page to find), and
 * the delegate's plugin, which the chat page starts.
 */
class EmbeddedChatFragment : Fragment() {
    /**
     * These are readable from outside but set only in onViewCreated; they stay null until then,
     * and for good if the params are missing.
     */
    var delegate: MyAIEmbeddedChatDelegate? = null
        private set
    var config: ChatComponentConfig? = null
        private set
    var keyboard: KeyboardExtension? = null
        private set
    var plugin: BasePlugin2? = null
        private set
    private var dataId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.chat_embedded_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataId = arguments?.getString("data_id")
        val params = dataId?.let { EmbeddedChatCache.get(it) } as? MyAIChatParams
        // A missing data id, a missing cache entry or params of another kind all end here, and the
        // whole activity closes.
        if (params == null) {
            Log.e(TAG, "no params for data $dataId")
            requireActivity().finish()
            return
        }
        val widgetManager = WidgetManager.create(this, view)
        val delegate = MyAIEmbeddedChatDelegate(this, widgetManager, params)
        this.delegate = delegate
        // The delegate fills the builder through also before build, so the config reflects its
        // choices from the start.
        val config = ChatComponentConfig.Builder().also(delegate::configureChatComponents).build()
        this.config = config
        val keyboard = KeyboardExtension.Builder().also(delegate::configureKeyboard).build()
        this.keyboard = keyboard
        val pageStore = ChatPageStore(params.chatId())
        // The store reaches the config's callback before any service is registered and before the
        // delegate's onCreate.
        config.pageStoreCallback?.onPageStoreCreated(pageStore)
        widgetManager.registerService(ChatComponentConfig::class.java, config)
        widgetManager.registerService(KeyboardExtension::class.java, keyboard)
        widgetManager.registerService(ChatPageStore::class.java, pageStore)
        // Runs only after the config, keyboard and page store are registered with the widget
        // manager.
        delegate.onCreate()
        val plugin = delegate.createPlugin(InitChat(params.chatId()))
        this.plugin = plugin
        // With no ChatPageComponent registered, the plugin is kept in the field but never added.
        widgetManager.findService(ChatPageComponent::class.java)?.addPlugin(plugin)
        // Observed with the view's lifecycle, so the dialog can only be shown while the view
        // exists.
        delegate.vm().closeConfirmData.observe(viewLifecycleOwner, Observer { confirmClose(params) })
    }

    /** Ends the chat mode once the user confirms, then leaves the page. */
    private fun confirmClose(params: MyAIChatParams) {
        val activity = requireActivity()
        UDDialogBuilder(activity)
            .title(getString(R.string.chat_embedded_close_confirm))
            .addActionButton(R.id.ud_dialog_btn_primary, R.string.Lark_Legacy_ConfirmTip) { _, _ ->
                activity.lifecycleScope.launch {
                    // The job runs in the activity's lifecycleScope, so it is cancelled if the
                    // activity is destroyed first. A failed close is only logged, and the activity
                    // finishes either way.
                    runCatching { ChatModeService.instance().closeChatMode(params.aiChatModeId().toString()) }
                        .onFailure { Log.e(TAG, "chat mode not closed: $it") }
                    activity.finish()
                }
            }
            .show()
    }

    override fun onDestroy() {
        delegate?.onDestroy()
        // When the fragment is destroyed for a configuration change, the entry stays, so the
        // recreated fragment finds it again under the same data id. With no activity attached, the
        // entry is removed.
        if (activity?.isChangingConfigurations != true) dataId?.let { EmbeddedChatCache.remove(it) }
        super.onDestroy()
    }

    companion object {
        private const val TAG = "EmbeddedChatFragment"
    }
}
