package com.ss.android.lark.feed.app.refactor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.feed.v1.BatchClearFeedBadgeRequest
import com.bytedance.lark.pb.feed.v1.BatchClearFeedBadgeResponse
import com.bytedance.lark.pb.feed.v1.BatchMuteFeedCardsRequest
import com.bytedance.lark.pb.feed.v1.BatchMuteFeedCardsResponse
import com.bytedance.lark.pb.feed.v1.QueryMuteFeedCardsRequest
import com.bytedance.lark.pb.feed.v1.QueryMuteFeedCardsResponse
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustRequest
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.norriren.arch.jack.Event
import com.ss.android.lark.biz.im.api.FeedPreviewInfo
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.app.model.FeedListener
import com.ss.android.lark.feed.app.model.common.UpdateRecord
import com.ss.android.lark.feed.app.refactor.controller.FeedRepository
import com.ss.android.lark.feed.export.feedcard.FeedCardDataProvider
import com.ss.android.lark.feed.export.feedcard.FeedCardFactory
import com.ss.android.lark.feed.export.feedcard.mapper.FeedCardMapper
import com.ss.android.lark.feed.openfeed.registry.FeedCardRegistry
import com.ss.android.lark.feed.openfeed.registry.OpenFeedCardFactories
import com.ss.android.lark.feed.service.api.FeedService
import com.ss.android.lark.feed.tracer.LogTracer
import com.ss.android.lark.log.Log
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The feed page's data: the first page of the current filter's cards, through the user's feed
 * service, then the filter's cards as the user's feed keeps them (pushes included); each card is
 * packed by the data provider that the card registry finds for its kind.
 */
class FeedViewModel : ViewModel() {
    val cards = MutableLiveData<List<UIFeedCard>>(emptyList())
    val loadError = MutableLiveData<String?>(null)
    var currentFilter: FeedFilter = FeedFilter.INBOX
        private set


    /** The unread count of the loaded cards that remind, by feed type number. */
    var badgeCountMap: Map<Int, Int> = emptyMap()
        private set

    /** Whether muted cards hold unread messages, so the navigation shows a quiet badge. */
    var navMuteBadgeState: Boolean = false
        private set

    /** The tenants of the user, for the tenant switch of the page's title. */
    var tenantInfoList: List<TenantInfo> = emptyList()

    /** Requests of the page's observers, each taken once: links and apps to open, guides and dialogs to show, the title's status. */
    var openDocUrlEvent: Event<String>? = null
    var openLittleAppEvent: Event<String>? = null
    var openSubscriptionEvent: Event<String>? = null
    var startStrongFormEvent: Event<Unit>? = null
    var startStrongGuideEvent: Event<Unit>? = null
    var startWelcomeDialogEvent: Event<Unit>? = null
    var tryExposeRichDialogEvent: Event<Unit>? = null
    var updateTitleStatusEvent: Event<String>? = null

    private val disposables = CompositeDisposable()
    private val rustClient = RustClient()
    private var service: FeedService? = null
    private var repository: FeedRepository? = null
    private val feedListener = object : FeedListener {
        override fun onRecordChanged(updateRecord: UpdateRecord) {
            if (updateRecord.filter == currentFilter) {
                AndroidSchedulers.mainThread().scheduleDirect { show(updateRecord.feedCards().sorted()) }
            }
        }
    }

    /** Shows the current filter's cards as the user's feed changes them. */
    fun follow(repository: FeedRepository) {
        this.repository = repository
        repository.addFeedListener(feedListener)
    }

    fun load(service: FeedService, onDone: () -> Unit) {
        this.service = service
        val call = service.getFeedCards(0, null, PAGE_COUNT, 0, currentFilter, LogTracer("getFeedCards"), null)
        disposables.add(call.asObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val result = response.result
                show(result?.feedInfos.orEmpty().map { pack(it) }.sorted())
                loadError.value = response.error?.toString()
                onDone()
            }, { e ->
                Log.e(TAG, "load feed cards failed: $e")
                loadError.value = e.toString()
                onDone()
            }))
    }

    /** The sorted cards to show, and the badges of those that remind. */
    private fun show(packed: List<UIFeedCard>) {
        badgeCountMap = packed.filter { it.isRemind }.groupBy { it.feedType.number }
            .mapValues { (_, group) -> group.sumOf { it.unreadCount.toInt() } }
        navMuteBadgeState = packed.any { !it.isRemind && it.unreadCount > 0 }
        cards.value = packed
    }

    /** Marks every card of a filter read, then loads the page again. */
    fun markFilterRead(filter: FeedFilter) {
        send(BatchClearFeedBadgeRequest.Builder().filter_type(filter.value), BatchClearFeedBadgeResponse.ADAPTER,
            Command.BATCH_CLEAR_FEED_BADGE) { reload() }
    }

    /** How many cards of a filter a batch mute would mute. */
    fun queryMuteFeedCards(filter: FeedFilter, onResult: (QueryMuteFeedCardsResponse) -> Unit) {
        send(QueryMuteFeedCardsRequest.Builder().filter_type(filter.value), QueryMuteFeedCardsResponse.ADAPTER,
            Command.QUERY_MUTE_FEED_CARDS, onResult)
    }

    /** Mutes the cards of a filter that the query counted (none: nothing to send). */
    fun muteAtAllFilter(response: QueryMuteFeedCardsResponse, filter: FeedFilter) {
        if ((response.count ?: 0) > 0) setFilterMute(filter, true)
    }

    /** Mutes or unmutes every card of a filter, then loads the page again. */
    fun setFilterMute(filter: FeedFilter, mute: Boolean) {
        send(BatchMuteFeedCardsRequest.Builder().filter_type(filter.value).mute(mute), BatchMuteFeedCardsResponse.ADAPTER,
            Command.BATCH_MUTE_FEED_CARDS) { reload() }
    }

    private fun reload() {
        service?.let { load(it) {} }
    }

    /** A request of the page's filter menu; its answer on the main thread, a failure in loadError. */
    private fun <T> send(builder: Message.Builder<*, *>, adapter: ProtoAdapter<T>, command: Command, onResult: (T) -> Unit) {
        disposables.add(rustClient.sendAsync(RustRequest(builder, adapter, command)).observable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> onResult(response.result) }, { e ->
                Log.e(TAG, "$command failed: $e")
                loadError.value = e.toString()
            }))
    }

    private fun pack(info: FeedPreviewInfo): UIFeedCard = packCard(info)

    override fun onCleared() {
        repository?.removeFeedListener(feedListener)
        disposables.clear()
    }

    companion object {
        private const val TAG = "FeedViewModel"
        const val PAGE_COUNT = 20

        private val registry by lazy {
            FeedCardRegistry(OpenFeedCardFactories.getFactories(), object : FeedCardRegistry.Creator<FeedCardDataProvider> {
                override fun create(factory: FeedCardFactory): FeedCardDataProvider = factory.createDataProvider()
            })
        }

        /** The card of a preview info, packed by the data provider that the card registry finds for its kind. */
        @JvmStatic
        fun packCard(info: FeedPreviewInfo): UIFeedCard =
            registry.find(info.type, info.bizType)?.toUIFeedCard(info) ?: FeedCardMapper.fillUIFeedCard(UIFeedCard(), info)
    }
}
