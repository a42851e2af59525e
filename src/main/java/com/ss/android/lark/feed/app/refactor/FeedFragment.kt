/*
 * Hosts the feed list for either the user's whole feed or one conversation box, chosen by whether
 * the box id argument is set. The whole feed observes FeedViewModel's LiveData of cards and
 * follows the repository. A box page collects ConversationBoxViewModel's state flow and applies
 * only the parts of each state that changed. Both paths feed the same adapter, which picks each
 * card's view holder through the card registry and wires clicks and long presses. The first view
 * and every pull to refresh call load, whose completion posts the end of the refresh back to the
 * view.
 */
package com.ss.android.lark.feed.app.refactor

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.lark.rustclient.api.RustClient
import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.feed.FeedModule
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.filter.data.FilterBadgeData
import com.ss.android.lark.feed.app.conversationbox.v2.ConversationBoxActivity
import com.ss.android.lark.feed.app.conversationbox.v2.ConversationBoxState
import com.ss.android.lark.feed.app.conversationbox.v2.ConversationBoxViewModel
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.cardcomponent.avatar.AvatarComponent
import com.ss.android.lark.feed.app.model.time.FeedTimeFormatter
import com.ss.android.lark.feed.cardcomponent.preview.MuteComponent
import com.ss.android.lark.feed.cardcomponent.preview.PreviewBinder
import com.ss.android.lark.feed.cardcomponent.preview.PreviewComponent
import com.ss.android.lark.feed.cardcomponent.preview.PreviewText
import com.ss.android.lark.feed.cardcomponent.titleright.TitleRightComponent
import com.ss.android.lark.feed.common.FeedCommonDependencies
import com.ss.android.lark.feed.export.feedcard.FeedCardContext
import com.ss.android.lark.feed.export.feedcard.FeedCardFactory
import com.ss.android.lark.feed.export.feedcard.FeedCardParamsFactory
import com.ss.android.lark.feed.export.feedcard.FeedCardUpdater
import com.ss.android.lark.feed.export.feedcard.FeedCardViewHolder
import com.ss.android.lark.feed.app.view.action.FeedSwipeActionView
import com.ss.android.lark.feed.app.view.action.FeedSwipeHitPoint
import com.ss.android.lark.feed.export.feedcard.action.ActionScene
import com.ss.android.lark.feed.export.feedcard.action.FeedActionEvent
import com.ss.android.lark.feed.export.feedcard.action.FeedActionStatusListener
import com.ss.android.lark.feed.openfeed.FeedCardButtonsParamsFactory
import com.ss.android.lark.feed.openfeed.registry.FeedCardRegistry
import com.ss.android.lark.feed.openfeed.registry.OpenFeedCardFactories
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.UIHelper
import com.ss.android.lark.widget.ptr.LKUIPtrFrameLayout
import kotlinx.coroutines.launch

/**
 * The feed page of the conversation tab: the user's feed cards, each shown by the view holder of
 * its kind that the card registry finds (a plain name for a kind no module registers); a pull
 * loads them again, and the user's feed's changes (pushed cards) show as they come. A chat card
 * opens its chat window. A conversation box card opens the box's page: this page over the box's
 * chats, whose state the conversation box view model keeps. A long press shows the card's own
 * actions.
 */
class FeedFragment : Fragment(), FeedCardContext {
    /**
     * Set in onViewCreated. Reading it earlier throws, and the filter menu methods below rely on
     * it.
     */
    lateinit var viewModel: FeedViewModel
        private set
    /** The box's state, when the page shows a conversation box. */
    var boxViewModel: ConversationBoxViewModel? = null
        private set
    /**
     * The sum of the values in the box's last changed badge map. It is added to the title when it
     * is above zero.
     */
    var boxUnreadCount = 0
        private set
    /**
     * The four state parts last applied, in the order onBoxState lists them. Because they start as
     * nulls, a first state whose four parts are all null does nothing, and any non-null part
     * counts as new.
     */
    private var seenBoxEvents: List<Any?> = listOf(null, null, null, null)
    private val adapter = FeedListAdapter()
    /**
     * One client per fragment, handed to card components through getRustClient.
     */
    private val rustClient = RustClient()
    /**
     * Cleared in onDestroyView, so a recreated view is never served views from the old one. A
     * lookup that found nothing is repeated on the next call, because getOrPut treats a stored
     * null as missing.
     */
    private val viewCache = HashMap<Int, View?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.feed_fragment, container, false)

    /**
     * The branch depends on the box id argument. The box branch collects in the view lifecycle's
     * scope, so collection is cancelled when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(FeedViewModel::class.java)
        val list = view.findViewById<RecyclerView>(R.id.feed_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        val boxId = arguments?.getString(KEY_BOX_ID)
        if (boxId == null) {
            // The observer is bound to the view lifecycle, so a recreated view receives the latest
            // list at once.
            viewModel.cards.observe(viewLifecycleOwner) { adapter.submit(it) }
            viewModel.follow(FeedModule.feedRepository())
        } else {
            boxViewModel = ViewModelProvider(this).get(ConversationBoxViewModel::class.java)
            // boxViewModel was assigned on the line above, so the non-null assertion holds here.
            viewLifecycleOwner.lifecycleScope.launch { boxViewModel!!.stateFlow.collect { onBoxState(it) } }
        }
        val ptrLayout = view.findViewById<LKUIPtrFrameLayout>(R.id.inbox_ptr_layout)
        ptrLayout.setPtrHandler(object : LKUIPtrFrameLayout.PtrHandler {
            // Refresh is always allowed. Load more is turned off, so paging never starts from this
            // layout.
            override fun checkCanDoRefresh(frame: LKUIPtrFrameLayout, content: View, header: View?): Boolean = true

            override fun onRefreshBegin(frame: LKUIPtrFrameLayout) = load()

            override fun checkCanDoLoadMore(frame: LKUIPtrFrameLayout, content: View, footer: View?): Boolean = false

            override fun onLoadMoreBegin(frame: LKUIPtrFrameLayout) {}
        })
        // The first load runs on every view creation, including when the view is created again.
        load()
    }

    private fun load() {
        // The trailing Unit makes the lambda a () -> Unit, which both load methods take. If the
        // view is already gone, nothing is posted and the refresh end is skipped.
        val done = { view?.post(RefreshCompleteRunnable(this)); Unit }
        val boxId = arguments?.getString(KEY_BOX_ID)
        if (boxId == null) {
            viewModel.load(FeedModule.feedService(), done)
        } else {
            // boxViewModel is set in onViewCreated whenever a box id exists, so it is non-null on
            // this branch.
            boxViewModel!!.load(boxId, FeedModule.feedService(), done)
        }
    }

    override fun onResume() {
        super.onResume()
        // Both calls act only on a box page; on the whole feed boxViewModel is null and they are
        // skipped. The 24 hour setting is read from the system on each resume.
        boxViewModel?.updateTimeFormat(DateFormat.is24HourFormat(requireContext()))
        boxViewModel?.refreshBadgeStyle()
    }

    /** A box's state: its chats to show, its unread count in the title, times and badges drawn again. */
    private fun onBoxState(state: ConversationBoxState) {
        // Each part is compared by identity with the one last applied, so an equal but newly built
        // object still counts as a change. When nothing changed, the state is ignored.
        val events = listOf(state.updateRecord, state.badgeCountMap, state.timeFormat, state.refreshBadgeStyle)
        if (events.zip(seenBoxEvents).all { (event, seen) -> event === seen }) return
        // A new update record replaces the whole list with its items.
        state.updateRecord?.takeIf { it !== seenBoxEvents[0] }?.let { adapter.submit(it.content.items) }
        state.badgeCountMap?.takeIf { it !== seenBoxEvents[1] }?.let { event ->
            boxUnreadCount = event.content.values.sum()
            // The title is the box name plus the count in brackets. For example, a box named Box
            // with counts 2 and 3 shows "Box (5)". With zero unread only the name shows, and a
            // missing name becomes an empty string.
            activity?.title = arguments?.getString(KEY_BOX_NAME).orEmpty() + if (boxUnreadCount > 0) " ($boxUnreadCount)" else ""
        }
        // A changed time format or badge style affects every row, so the whole list is rebound
        // rather than a range.
        if (state.timeFormat !== seenBoxEvents[2] || state.refreshBadgeStyle !== seenBoxEvents[3]) {
            adapter.notifyDataSetChanged()
        }
        // Stored last, so the next state is compared with what was applied here.
        seenBoxEvents = events
    }

    /** Closes a filter tab of the user's feed. */
    fun removeFilter(filter: FeedFilter) {
        FeedModule.feedRepository().removeFilter(filter)
    }

    /** Marks the cards of a filter read (the filter's menu, when its badge shows unread). */
    fun markFilterRead(filter: FeedFilter, badge: FilterBadgeData) {
        // The view model sends the clear request and reloads the page after the answer arrives.
        viewModel.markFilterRead(filter)
    }

    /** Mutes the cards of a filter once the user confirms how many they are, or unmutes them. */
    fun muteFilter(showMute: Boolean, filter: FeedFilter) {
        if (showMute) {
            // The query's answer, how many cards would be muted, goes to the dialog action
            // together with the filter to mute.
            viewModel.queryMuteFeedCards(filter) { ShowMuteDialogAction(this, it, filter).invoke() }
        } else {
            // Unmuting needs no confirmation and is sent directly.
            viewModel.setFilterMute(filter, false)
        }
    }

    /** A view of the page by id, looked up once. */
    fun findCachedViewById(id: Int): View? = viewCache.getOrPut(id) { view?.findViewById(id) }

    override fun onDestroyView() {
        // Cleared before the superclass call, so the views of the destroyed hierarchy are dropped.
        viewCache.clear()
        super.onDestroyView()
    }

    override fun getFragment(): Fragment = this

    override fun getRustClient(): RustClient = rustClient

    /**
     * Redraws the row of the card with the given id when the caller's check accepts the card. The
     * check gets null when no shown card has that id, and then nothing is redrawn even if the
     * check returns true.
     */
    override fun getFeedCardUpdater(): FeedCardUpdater = FeedCardUpdater { id, check ->
        val index = adapter.cards.indexOfFirst { it.id == id }
        if (check(adapter.cards.getOrNull(index)) && index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * The data of the common card components: the card's avatar, time, last message and mute mark,
     * no preview prefix, the app card's buttons.
     */
    private inner class ParamsFactory : FeedCardParamsFactory {
        override fun createAvatarData(card: UIFeedCard): Any = AvatarComponent.AvatarData(card.avatarKey)

        /**
         * The time text is formatted on every bind, so relative times refresh whenever a row is
         * rebound.
         */
        override fun createTitleRightData(card: UIFeedCard): Any = TitleRightComponent.TitleRightData(FeedTimeFormatter.getDisplayTimeString(card))

        override fun createPreviewData(card: UIFeedCard): Any = PreviewComponent.PreviewData()

        override fun createPreviewBinderData(context: android.content.Context, card: UIFeedCard): Any = PreviewBinder.PreviewBinderData()

        override fun createPreviewContent(card: UIFeedCard): Any = PreviewText.PreviewContent(card.digestMessage)

        /**
         * The mute mark shows for cards that do not remind.
         */
        override fun createMuteData(card: UIFeedCard): Any = MuteComponent.MuteData(!card.isRemind)

        override fun createButtonsData(card: UIFeedCard, feedCardContext: FeedCardContext): Any =
            FeedCardButtonsParamsFactory.createFeedCardButtonsParams(card, feedCardContext)
    }

    /**
     * cardHolder is null for a kind with no registered factory; the row then holds a single
     * TextView.
     */
    private class CardHolder(val itemView0: LinearLayout, val cardHolder: FeedCardViewHolder?) : RecyclerView.ViewHolder(itemView0)

    /**
     * View types are indexes into viewTypes, one for each distinct factory (null included), in the
     * order they are first met. This registry hands back the factories as they are, while
     * FeedViewModel's registry makes data providers.
     */
    inner class FeedListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var cards: List<UIFeedCard> = emptyList()
            private set
        private val paramsFactory = ParamsFactory()
        private val registry by lazy {
            FeedCardRegistry(OpenFeedCardFactories.getFactories(), object : FeedCardRegistry.Creator<FeedCardFactory> {
                override fun create(factory: FeedCardFactory): FeedCardFactory = factory
            })
        }
        private val viewTypes = ArrayList<FeedCardFactory?>()

        /**
         * Used by showActions to find the same factory that built the card's row.
         */
        fun factoryOf(card: UIFeedCard): FeedCardFactory? = registry.find(card.type, card.bizType)

        /**
         * Replaces the list wholesale without a diff, so every row is rebound.
         */
        fun submit(list: List<UIFeedCard>) {
            cards = list
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = cards.size

        /**
         * For example, cards of kinds A, B, A get types 0, 1, 0, since the second A finds its
         * factory at index 0. A kind with no factory maps to the index of null. The list only
         * grows.
         */
        override fun getItemViewType(position: Int): Int {
            val card = cards[position]
            val factory = registry.find(card.type, card.bizType)
            val index = viewTypes.indexOf(factory)
            return if (index >= 0) index else viewTypes.apply { add(factory) }.size - 1
        }

        /**
         * viewType indexes viewTypes, which getItemViewType has already filled for that type.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                // setPadding takes raw pixels, so this padding is not scaled by screen density.
                setPadding(24, 16, 24, 16)
            }
            val cardHolder = viewTypes[viewType]?.createViewHolder(itemView)
            if (cardHolder == null) {
                itemView.addView(TextView(parent.context))
            } else {
                // Each component's view is added in the order the binder lists them, forming the
                // card's vertical layout.
                cardHolder.createBinder(itemView).allComponents().forEach { itemView.addView(it.view) }
            }
            return CardHolder(itemView, cardHolder)
        }

        /**
         * Rows are reused. So an action row left by an earlier long press is removed, and the
         * click listeners are set again for this position's card.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val card = cards[position]
            val cardHolder = (holder as CardHolder).cardHolder
            if (cardHolder == null) {
                (holder.itemView0.getChildAt(0) as TextView).text = card.name
            } else {
                cardHolder.bind(holder.itemView0, card, paramsFactory, this@FeedFragment)
            }
            holder.itemView0.findViewWithTag<View>(ACTIONS_TAG)?.let { holder.itemView0.removeView(it) }
            holder.itemView0.setOnLongClickListener {
                showActions(holder.itemView0, card)
                true
            }
            // Box cards open the box page and chat cards open the chat window. Any other kind goes
            // to its factory's action handler, and a kind with no factory or handler does nothing.
            holder.itemView0.setOnClickListener { v ->
                if (card.type == FeedCard.Type.BOX) {
                    startActivity(ConversationBoxActivity.intent(v.context, card.id, card.name))
                } else if (card.type == FeedCard.Type.CHAT) {
                    FeedCommonDependencies.getFeedDependency().getChatDependency().openChat(v.context, card.id, card.type.number)
                } else {
                    registry.find(card.type, card.bizType)?.createActionHandler(this@FeedFragment)?.onItemClick(card, v, ActionScene.CLICK)
                }
            }
        }
    }

    /**
     * The card's own actions that have a handler, as a row of swipe action views under the card; a
     * click reports it and runs it, and the card's action handler hears how it goes.
     */
    private fun showActions(itemView: LinearLayout, card: UIFeedCard) {
        // Returns without change in four cases: the kind has no factory, it has no handler, no
        // action of the card's types has a handler, or a row is already showing under this card.
        // So repeated long presses add at most one row.
        val factory = adapter.factoryOf(card) ?: return
        val handler2 = factory.createActionHandler(this) ?: return
        val types = handler2.getActionTypes(card)
        val items = handler2.getActionItems().filter { it.actionType in types && it.actionHandler != null }
        if (items.isEmpty() || itemView.findViewWithTag<View>(ACTIONS_TAG) != null) return
        // An action's status changes go back to the same handler, with the data argument moved
        // last.
        val listener = FeedActionStatusListener { data, type, status, _ ->
            handler2.onActionStatusChanged(type, status, data)
        }
        val row = LinearLayout(itemView.context).apply { tag = ACTIONS_TAG }
        items.forEach { item ->
            row.addView(FeedSwipeActionView(itemView.context).apply {
                // The label depends on whether the card reminds: mute when it does, unmute when it
                // does not.
                val mute = card.isRemind
                setAction(UIHelper.getDrawable(R.drawable.ud_icon_speaker_mute_outlined)!!,
                    UIHelper.getString(if (mute) R.string.feed_action_mute else R.string.feed_action_unmute),
                    UIHelper.getColor(R.color.feed_swipe_mute))
                // The click is reported with the page's current filter first. The row is then
                // removed before the handler runs, so the card returns to its plain layout
                // whatever the action's outcome.
                setOnClickListener {
                    FeedSwipeHitPoint.reportPressClick(card, item.actionType, viewModel.currentFilter)
                    itemView.removeView(row)
                    item.actionHandler!!.handle(card, FeedActionEvent(ActionScene.LONG_PRESS), listener)
                }
            })
        }
        itemView.addView(row)
    }

    companion object {
        /**
         * Tags the action row, so that binding and showActions can find it.
         */
        private const val ACTIONS_TAG = "feed_card_actions"
        const val KEY_BOX_ID = "box_id"
        const val KEY_BOX_NAME = "box_name"

        /** The page of a conversation box's chats. */
        @JvmStatic
        fun newBoxInstance(boxId: String, boxName: String?): FeedFragment = FeedFragment().apply {
            // The box id argument is what switches the page into box mode; the name is used only
            // for the title.
            arguments = Bundle().apply {
                putString(KEY_BOX_ID, boxId)
                putString(KEY_BOX_NAME, boxName)
            }
        }
    }
}
