/*
 * Keeps one chat's messages in a ChatDataStore and shows them in the given RecyclerView. load sets
 * the chat, builds the shared cell and adapter, subscribes to message pushes and starts sync.
 * Sync, pushes and add all write to the store, and the store's hook calls changed, which
 * republishes messagesLiveData, redraws the whole adapter and may scroll to the last row. The
 * adapter reads the store directly on every call, so the store decides what the rows are. Loaded
 * and pushed messages are posted to the RecyclerView before they reach the store, and the push
 * subscription that load adds stays until destroy removes it.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.messagelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.PushMessagesResponse
import com.bytedance.lark.sdk.Sdk
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.thread.CoreThreadPool
import com.ss.android.lark.biz.im.api.ChatComponentConfig
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowListener
import com.ss.android.lark.biz.im.api.extension.chat_window.MessageFilter
import com.ss.android.lark.biz.im.api.extension.message.MultiSelectInterceptor
import com.ss.android.lark.biz.im.api.message.extension.AiMessageExtension
import com.ss.android.lark.biz.im.api.message.extension.MessageExtension
import com.ss.android.lark.biz.im.api.message.params.MyAIComponentParam
import com.ss.android.lark.biz.im.extension.message_action.MessageAction
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.factory.GlobalBlockProvider
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.factory.ReactionBlockProvider
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.factory.ReplyStubBlockProvider
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.factory.RestrictedBlockProvider
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.factory.StatusBlockProvider
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.factory.SwipeReplyBlockProvider
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.factory.ThreadReplyStubBlockProvider
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.factory.TopRegionBlockProvider
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.factory.TranslateBlockProvider
import com.ss.android.lark.chat.chatwindow.chat.model.ChatDataStore
import com.ss.android.lark.chat.chatwindow.chat.v2.component.message.IMessageListComponent
import com.ss.android.lark.chat.core.model.ChatDataList
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chat.entity.message.content.BaseFileContent
import com.ss.android.lark.chat.entity.message.content.BaseTextContent
import com.ss.android.lark.chat.entity.message.content.CardContent
import com.ss.android.lark.chat.entity.message.content.ImageContent
import com.ss.android.lark.chat.export.entity.message.Content
import com.ss.android.lark.chat.export.ui.message.MessageCell
import com.ss.android.lark.chat.export.vo.ChatContentVo
import com.ss.android.lark.chat.message.menu.MessageActionCallback
import com.ss.android.lark.chat.message.menu.v2.MessageActionPanel
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.chat.open.message.MessageStyleProvider
import com.ss.android.lark.chat.vo.ChatMessageVO
import com.ss.android.lark.chatbase.DataUpdateHook
import com.ss.android.lark.im.base.ImExtensionService
import com.ss.android.lark.im.sdk.service.ChatMessageService
import com.ss.android.lark.im.sdk.service.ChatService
import com.ss.android.lark.image.ImageLoader
import com.ss.android.lark.image.entity.EncryptImage
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.message.lynxcard.LynxCardUtil
import com.ss.android.lark.message.lynxcard.message.LynxCardViewHolder
import com.ss.android.lark.parser.internal.MessageEntityParser
import com.ss.android.lark.statistics.extensions.StatisticsEvent
import com.ss.android.lark.widget.recyclerview.hive.HiveAdapter
import com.ss.android.lark.widget.recyclerview.hive.HiveViewHolder
import com.ss.android.lark.widget.recyclerview.hive.ICellBlock
import kotlinx.coroutines.launch

/**
 * The chat window's message list: the chat's latest messages from the server (GET_CHAT_MESSAGES),
 * those it pushes (PUSH_MESSAGES) and those the user sends, each drawn as a cell of the message
 * blocks around its content. A long press opens the message's action panel unless an extension's
 * filter holds it back. It is also the list that the window's extensions drive; in an AI chat its
 * cells show the round's follow-up actions.
 * An embedded page hands it its message store and its config: the messages the config filters out are
 * left out, its loads are scoped as the config says, and the config's style, binder, scroll policy
 * and warning apply.
 */
class MessageListComponent(
    private val activity: FragmentActivity,
    private val recyclerView: RecyclerView,
    private val dataStore: ChatDataStore = ChatDataStore(),
    private val config: ChatComponentConfig? = null
) : IMessageListComponent, ChatWindowListener {
    /**
     * Republished from the store on every change; it starts as an empty list so observers get a
     * value before any load.
     */
    private val messages = MutableLiveData<List<ChatMessageVO<*>>>(emptyList())
    /**
     * Each callback's onReady runs after every sync, once that sync's messages are in the store.
     */
    private val callbacks = ArrayList<ChatWindowListener.Callback>()
    private val plugins = ArrayList<ChatWindowListener.Plugin>()
    /**
     * Checked on each long press; if any filter intercepts the pressed message, the action panel
     * does not open.
     */
    private val filters = ArrayList<MessageFilter<Any>>()
    /**
     * Keyed by the registered type, so a later registration for the same type replaces the earlier
     * one.
     */
    private val extensions = HashMap<Class<*>, MessageExtension>()
    /**
     * Built from the first AI message extension registered and then kept; the cells reach it
     * through the cell's component-param lambda.
     */
    private var myAIParam: MyAIComponentParam? = null
    private var multiSelectInterceptor: MultiSelectInterceptor? = null
    /**
     * Null until load, and sync does nothing while it is.
     */
    private var chat: Chat? = null

    /** The list's cell as its blocks see it (with the message the keyboard re-edits), once a chat is loaded. */
    var cell: ChatMessageCell? = null
        private set

    /**
     * Created on the first long press, over the activity's content view.
     */
    private val panel by lazy { MessageActionPanel(activity, activity.findViewById(android.R.id.content)) }
    /**
     * For each PUSH_MESSAGES push, decodes the response, ignores one that carries no entity, and
     * parses the rest into messages.
     */
    private val pushReceiver = Sdk.PushReceiver { data, _, _, _ ->
        val pushed = MessageEntityParser.parseMessageMapFromEntity(PushMessagesResponse.ADAPTER.decode(data).entity ?: return@PushReceiver)
        // Only messages of the current chat are kept. They are posted to the view so that add,
        // which touches the store, the adapter and the scroll position, runs on the UI thread.
        recyclerView.post { pushed.values.filter { it.chatId == chat?.id }.forEach(::add) }
    }

    /**
     * Runs once: it sets a vertical linear layout, applies the config's style and binder, and
     * hooks the store so that appends and single-item updates both end in changed.
     */
    init {
        recyclerView.layoutManager = LinearLayoutManager(activity)
        config?.messageListStyle?.apply(recyclerView)
        config?.messageBinder?.bind(dataStore)
        dataStore.addHook(object : DataUpdateHook<MessageInfo> {
            override fun onAppendItems(appendItems: MutableList<MessageInfo>, dataList: ChatDataList<MessageInfo>?) = changed()

            override fun onUpdateSingleItem(updateItem: MessageInfo) = changed()
        })
    }

    /** Shows the chat's messages: loads them and follows the server's pushes of the chat until [destroy]. */
    fun load(chat: Chat) {
        // The chat is set first because the cell, the push filter and sync all read it.
        this.chat = chat
        // The lambda reads myAIParam at each call, so a parameter registered after load still
        // reaches the cells.
        val cell = ChatMessageCell(activity, chat) { if (it == MyAIComponentParam::class.java) myAIParam else null }
        this.cell = cell
        recyclerView.adapter = Adapter(cell)
        Sdk.getInstance().addPushReceiver(Command.PUSH_MESSAGES, pushReceiver)
        sync()
    }

    /**
     * Loads the chat's messages (from the config's read position, scoped as its sync configurator says)
     * and shows those not shown yet.
     */
    fun sync() {
        val chat = chat ?: return
        // The request starts from the chat id, then the config may set its read position and
        // adjust it further; only its threadId and readPosition reach the fetch.
        val request = ChatMessageService.LoadRequestBuilder(chat.id)
        config?.initialReadPositionProvider?.let { request.readPosition(it.readPosition(chat)) }
        config?.syncRequestConfigurator?.configure(request)
        // The fetch runs on the cached pool, and every loaded message is given the chat before it
        // is posted back.
        CoreThreadPool.getDefault().cachedThreadPool.execute {
            val loaded = ChatService.messageService().getChatMessages(chat.id, request.threadId, request.readPosition).onEach { it.chat = chat }
            recyclerView.post {
                // Skips ids already in the store and messages the config filters out, so repeated
                // syncs append only new ones. For example, a sync that returns ids a, b and c
                // while a is shown appends b and c.
                dataStore.appendItems(ChatDataList(loaded.filter { !dataStore.containsItem(it.id) && !isFiltered(it) }, emptySet()))
                // Callbacks fire after each sync's append, even when nothing new was appended.
                callbacks.forEach { it.onReady() }
            }
        }
    }

    private fun isFiltered(info: MessageInfo) = config?.messageFilter?.isFiltered(info) == true

    /** Shows a message of the chat: a new one at the end, a known one (by id) in its place. */
    fun add(message: Message) {
        // A filtered message is dropped before the store is touched, so it neither replaces a
        // shown copy nor is appended.
        val info = MessageInfo(message).also { it.chat = chat }
        if (isFiltered(info)) return
        // The id decides the case: a known id is updated in place and an unknown one is appended.
        // Both paths go through the store's hook to changed.
        if (dataStore.containsItem(message.id)) dataStore.updateItem(info) else dataStore.appendItems(ChatDataList(listOf(info), emptySet()))
    }

    /**
     * Only the push subscription is dropped; the store, the adapter and any running collection of
     * quick actions are left as they are.
     */
    fun destroy() = Sdk.getInstance().removePushReceiver(Command.PUSH_MESSAGES, pushReceiver)

    /**
     * Every append or update rebuilds the LiveData list and redraws all rows, not only the changed
     * ones.
     */
    private fun changed() {
        messages.value = getMessages()
        recyclerView.adapter?.notifyDataSetChanged()
        // Scrolls to the last row unless a scroll policy exists and answers false; with no chat or
        // no policy the answer is null, which also scrolls. With 5 messages it scrolls to 4; an
        // empty store gives -1, which scrollToPosition ignores.
        if (chat?.let { config?.scrollPolicy?.shouldScroll(it, recyclerView) } != false) scrollToPosition(dataStore.dataList.size - 1)
    }

    /**
     * Builds a fresh wrapper on every call, carrying the chat's type and the message's AI message
     * type, so row binds and getMessages never share an instance.
     */
    private fun chatMessage(info: MessageInfo) = ChatMessage<Any?>(info, null).apply {
        chatType = chat?.type
        setAiMessageType(info.message.aiMessageType)
    }

    /**
     * Maps the whole store in order, so each index in the result matches the adapter position.
     */
    override fun getMessages(): List<ChatMessage<*>> = dataStore.dataList.map(::chatMessage)

    override fun getContentView(): View = recyclerView

    override fun getRecyclerView(): RecyclerView = recyclerView

    override fun onBannerVisibilityChanged() {}

    override fun onBannerHeightChanged(height: Int) {}

    /** The list has no keyboard panel of its own; the window's keyboard keeps its panel. */
    override fun updatePanel(panel: Int) {}

    /** The round's last message shows again (with the follow-up actions under it). */
    override fun onRoundLastPositionChanged(roundLastPosition: Int) {
        // Rows are matched by the message's position field, not by adapter index, and every match
        // is redrawn.
        dataStore.dataList.forEachIndexed { index, info -> if (info.message.position == roundLastPosition) recyclerView.adapter?.notifyItemChanged(index) }
    }

    /**
     * An AI chat's message extension gives the cells their My AI parameter (the round, the list's last
     * message, the round's quick actions and what a tap on one runs); the round's last message shows
     * again as its quick actions change.
     */
    override fun getExtensionRegistry() = object : ChatWindowListener.ExtensionRegistry {
        // Every extension is stored, but only the first AI message extension builds the My AI
        // parameter, and later ones do not replace it.
        override fun <T : MessageExtension> register(type: Class<T>, extension: T) {
            extensions[type] = extension
            if (extension !is AiMessageExtension || myAIParam != null) return
            // The last-message lambda reads the store when it is called and gives the id of its
            // final row, or null when the store is empty. A quick action's statistics event is
            // built from the first location param and then given all params; with no params the
            // event is null.
            myAIParam = MyAIComponentParam(false, extension.roundInfoProvider(), { dataStore.dataList.lastOrNull()?.id },
                extension.quickActionsFlow, { action, location ->
                    extension.onQuickAction?.invoke(action, location.params.entries.firstOrNull()?.let { StatisticsEvent.of(it.key, it.value).plus(location.params) })
                }, { scrollToPosition(dataStore.dataList.size - 1) })
            // With no quick-actions flow the parameter is still set, but this extension never
            // refreshes a row.
            val quickActions = extension.quickActionsFlow ?: return
            // The collection lives in the activity's lifecycle scope, so it stops when the
            // activity is destroyed. On each emission, the round's current last position, if any,
            // is redrawn.
            activity.lifecycleScope.launch {
                quickActions.collect { extension.roundInfoProvider()().round_last_position?.let(::onRoundLastPositionChanged) }
            }
        }
    }

    override fun addPlugin(plugin: ChatWindowListener.Plugin) {
        plugins += plugin
    }

    override fun setMultiSelectInterceptor(interceptor: MultiSelectInterceptor) {
        multiSelectInterceptor = interceptor
    }

    override fun addCallback(callback: ChatWindowListener.Callback) {
        callbacks += callback
    }

    override fun addFilter(filter: MessageFilter<Any>) {
        filters += filter
    }

    /** The page's warning shows, where it has one. */
    override fun notifyFiltered() {
        // Without a warning provider the call only writes a log line.
        val warning = config?.warningProvider ?: return Log.i(TAG, "a filter held back an action of the list")
        UDToast.show(activity, warning.warning())
    }

    override fun refreshMessages(messageIds: List<String>) {
        // Rows are matched by message id; ids not in the store are ignored, and each matching row
        // is redrawn on its own.
        dataStore.dataList.forEachIndexed { index, info -> if (info.id in messageIds) recyclerView.adapter?.notifyItemChanged(index) }
    }

    override fun scrollToBottom(panel: Int) {
        // updatePanel does nothing here, so the panel argument has no effect and only the scroll
        // to the last row happens.
        updatePanel(panel)
        scrollToPosition(dataStore.dataList.size - 1)
    }

    override fun scrollToPosition(position: Int) {
        // Negative positions, such as -1 from an empty list, are ignored.
        if (position >= 0) recyclerView.scrollToPosition(position)
    }

    override fun messagesLiveData(): LiveData<List<ChatMessageVO<*>>> = messages

    override fun getChatRecyclerView(): RecyclerView = recyclerView

    /** A message's cell: its blocks over the cell's views, and its content's view. */
    private class CellHolder(itemView: View, val blocks: List<Pair<ICellBlock<ChatMessage<*>, HiveViewHolder>, HiveViewHolder>>) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Every item layout holds this container; the content view is added into it at creation
         * and read back as its first child at bind.
         */
        val content: ViewGroup = itemView.findViewById(R.id.bubble_content_container)
        /**
         * Set only for card rows; it stays null for every other view type.
         */
        var card: LynxCardViewHolder? = null
    }

    private inner class Adapter(cell: ChatMessageCell) : HiveAdapter<ChatMessage<*>>() {
        /**
         * Gives no style for any message; it is handed to the two reply stub blocks.
         */
        private val noStyle = object : MessageStyleProvider<ChatContentVo<*>> {
            override fun getStyle(message: ChatMessage<*>) = null
        }

        /**
         * Read once per adapter; a cell's index in this list is what getItemViewType encodes.
         */
        private val cells = ImExtensionService.getMessageCells()

        /**
         * The providers are listed once, but each view holder gets its own block instances from
         * them.
         */
        private val providers = listOf(GlobalBlockProvider(cell, null), ReactionBlockProvider(cell, null, null), RestrictedBlockProvider(cell),
            StatusBlockProvider(cell, null, null), TopRegionBlockProvider(null), TranslateBlockProvider(cell, null),
            ReplyStubBlockProvider(cell, noStyle), ThreadReplyStubBlockProvider(cell, noStyle), SwipeReplyBlockProvider(cell, null))

        override fun getItem(position: Int): ChatMessage<*>? = dataStore.dataList.getOrNull(position)?.let(::chatMessage)

        override fun getItemCount() = dataStore.dataList.size

        /** A message whose content an IM extension's cell accepts is a row of that cell (types below zero). */
        override fun getItemViewType(position: Int): Int {
            val message = dataStore.dataList[position].message
            // The first cell that accepts the content wins.
            val cell = cells.indexOfFirst { it.accepts(message.getContent<Content>()) }
            // An extension cell's index is encoded as -1 - index, so index 0 gives -1 and index 2
            // gives -3. Other rows use the message type's ordinal, which is never negative, so the
            // two ranges do not collide.
            return if (cell < 0) message.type.ordinal else -1 - cell
        }

        @Suppress("UNCHECKED_CAST")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Every row shares one item layout; the view type only decides what goes into the
            // content container.
            val itemView = inflater.inflate(R.layout.chat_window_message_item, parent, false)
            // Each provider creates a fresh block. The block's holder view is the provider's
            // container, or the view with viewId inside it unless viewId is View.NO_ID.
            val blocks = providers.map {
                val block = it.createBlock() as ICellBlock<ChatMessage<*>, HiveViewHolder>
                val container = itemView.findViewById<View>(it.containerViewId)
                block to block.createViewHolder(if (it.viewId == View.NO_ID) container else container.findViewById(it.viewId))
            }
            val holder = CellHolder(itemView, blocks)
            when {
                // Decodes the cell's index back from the type: -3 gives -1 - (-3) = 2.
                viewType < 0 -> holder.content.addView(cells[-1 - viewType].createView(holder.content))
                // Card rows get a Lynx card holder tied to the activity's lifecycle, kept on the
                // holder so that bind can render into it.
                viewType == Message.Type.CARD.ordinal -> holder.card = LynxCardViewHolder.create(inflater, holder.content, activity.lifecycle, false, false, false)
                    .also { holder.content.addView(it.itemView) }
                // Image rows get a wrap-content ImageView, and any other type gets a plain
                // TextView.
                viewType == Message.Type.IMAGE.ordinal -> holder.content.addView(ImageView(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                else -> holder.content.addView(TextView(activity))
            }
            return holder
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Positions outside the store bind nothing.
            val item = getItem(position) ?: return
            // This adapter only creates CellHolder, so the cast holds for each of its holders.
            holder as CellHolder
            // Blocks bind before the content, each to its own view holder.
            holder.blocks.forEach { (block, blockHolder) -> block.bind(blockHolder, item) }
            val content = item.message.getContent<Content>()
            val view = holder.content.getChildAt(0)
            when {
                // Extension rows are matched by view type before any content check, so a card or
                // image that a cell accepts is bound by that cell.
                holder.itemViewType < 0 -> (cells[-1 - holder.itemViewType] as MessageCell<Any?, *, *>).bind(view, content)
                // A card without DSL renders an empty byte array.
                content is CardContent -> holder.card?.renderer?.render(content.dslJsonString.orEmpty().toByteArray(), LynxCardUtil.buildLynxCardInfo(), "")
                content is ImageContent -> ImageLoader.with(activity).load(EncryptImage(content.key)).into(view as ImageView)
                // Text rows show the rich text's inner text, else a file's name, else no text.
                view is TextView -> view.text = (content as? BaseTextContent<*>)?.richText?.innerText ?: (content as? BaseFileContent<*>)?.name
            }
            // A new listener is set on each bind and captures this bind's item.
            holder.itemView.setOnLongClickListener {
                // Returning true consumes the press, so no panel opens when any filter intercepts.
                if (filters.any { it.intercept(item) }) return@setOnLongClickListener true
                // The panel gets a new cell that carries the item and holder, so menu actions see
                // its position and anchor view. With no chat loaded the press is not consumed.
                panel.show(ChatMessageCell(activity, chat ?: return@setOnLongClickListener false, item, holder), object : MessageActionCallback {
                    override fun onActionSelected(messageAction: MessageAction, showReactionBar: Boolean) =
                        Log.i(TAG, "${messageAction.type} of ${item.messageId} chosen")
                })
                true
            }
        }
    }

    companion object {
        private const val TAG = "MessageListComponent"
    }
}
