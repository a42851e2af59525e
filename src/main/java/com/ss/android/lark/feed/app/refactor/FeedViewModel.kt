package com.ss.android.lark.feed.app.refactor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ss.android.lark.biz.im.api.FeedPreviewInfo
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.export.feedcard.FeedCardDataProvider
import com.ss.android.lark.feed.export.feedcard.FeedCardFactory
import com.ss.android.lark.feed.export.feedcard.mapper.FeedCardMapper
import com.ss.android.lark.feed.openfeed.registry.FeedCardRegistry
import com.ss.android.lark.feed.openfeed.registry.OpenFeedCardFactories
import com.ss.android.lark.feed.service.api.FeedService
import com.ss.android.lark.feed.tracer.LogTracer
import com.ss.android.lark.log.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The feed page's data: the first page of the current filter's cards, through the user's feed
 * service; each card is packed by the data provider that the card registry finds for its kind.
 */
class FeedViewModel : ViewModel() {
    val cards = MutableLiveData<List<UIFeedCard>>(emptyList())
    val loadError = MutableLiveData<String?>(null)
    var currentFilter: FeedFilter = FeedFilter.INBOX
        private set

    private val disposables = CompositeDisposable()

    fun load(service: FeedService, onDone: () -> Unit) {
        val call = service.getFeedCards(0, null, PAGE_COUNT, 0, currentFilter, LogTracer("getFeedCards"), null)
        disposables.add(call.asObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val result = response.result
                cards.value = result?.feedInfos.orEmpty().map { pack(it) }.sorted()
                loadError.value = response.error?.toString()
                onDone()
            }, { e ->
                Log.e(TAG, "load feed cards failed: $e")
                loadError.value = e.toString()
                onDone()
            }))
    }

    private fun pack(info: FeedPreviewInfo): UIFeedCard = packCard(info)

    override fun onCleared() {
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
