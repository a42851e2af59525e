/*
 * Implements ClickListener for the feed list. Refresh is passed to a FeedModel together with the
 * current filter and sort from FeedRepository, and preload sends a request through RustClient.
 * Each flag, shortcut, feed-card, doc-feed and notification change subscribes to an Rx stream and
 * reports back through an IGetDataCallback using a small private Consumer pair: one for success
 * and one for Throwable. Every subscription goes into one CompositeDisposable, and the flag
 * callback is also registered with a CallbackManager. release() cancels both, so it is meant to be
 * the last call.
 */
package com.ss.android.lark.feed.app.refactor.feedlist

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.feed.v1.FetchFeedCardsMessageDependencyRequest
import com.bytedance.lark.pb.feed.v1.PreloadFeedCardsDataRequest
import com.bytedance.lark.pb.openplatform.v1.SetAppNotificationSwitchRequest
import com.bytedance.lark.pb.openplatform.v1.SetAppNotificationSwitchResponse
import com.bytedance.lark.pb.openplatform.v1.SetSubscriptionNotifyRequest
import com.bytedance.lark.pb.openplatform.v1.SetSubscriptionNotifyResponse
import com.bytedance.lark.pb.space.doc.v1.UpdateDocFeedRequest
import com.bytedance.lark.pb.space.doc.v1.UpdateDocFeedResponse
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustObservables
import com.bytedance.lark.rustclient.api.RustRequest
import com.bytedance.lark.rustclient.api.RustRequestType
import com.bytedance.lark.rustclient.api.RustResponse
import com.norriren.framework.callback.CallbackManager
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.biz.im.api.Shortcut
import com.ss.android.lark.chat.entity.Channel
import com.ss.android.lark.chat.entity.chat.ChatSetting
import com.ss.android.lark.feed.app.entity.FeedPreview
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.app.flag.source.FlagListSource
import com.ss.android.lark.feed.app.model.FeedModel
import com.ss.android.lark.feed.app.refactor.controller.FeedRepository
import com.ss.android.lark.feed.service.api.ClickListener
import com.ss.android.lark.feed.service.api.FeedService
import com.ss.android.lark.feed.service.api.ShortcutService
import com.ss.android.lark.log.Log
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

/**
 * The trailing comments on the constructor parameters name the area each dependency serves. Only
 * rustClient is used for raw requests; the others expose Rx streams or state.
 */
class FeedListRefactorModel(private val rustClient: RustClient, //IM_SDK
                            private val feedService: FeedService, // feed
                            private val flagListSource: FlagListSource, // flag
                            private val shortcutService: ShortcutService, // shortcut
                            private val feedRepository: FeedRepository, // 排序和过滤类型
) : ClickListener {

    /**
     * Only updateFeedFlag registers callbacks here; release() cancels whatever it holds.
     */
    private val callbackManager: CallbackManager = CallbackManager()
    /**
     * Owns every subscription this class makes. Once release() has disposed it, RxJava disposes
     * any Disposable added later right away.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Created per instance and used only by refreshFeedCards.
     */
    private val feedModel: FeedModel = FeedModel() // Feed返回Model

    /**
     * Filter and sort are read from the repository at call time, so a refresh always uses the
     * latest settings.
     */
    override fun refreshFeedCards(cache: List<UIFeedCard>?) {
        feedModel.refresh(cache, feedRepository.getFeedCardsFilter(), feedRepository.getFeedCardsSort())
    }

    /**
     * A null list does nothing. Otherwise the cards are reduced to their ids, e.g. cards with ids
     * "a" and "b" become ["a", "b"].
     */
    override fun preloadFeedCards(feedCards: List<UIFeedCard>?) {
        feedCards?.map { it.id }?.let {
            // An empty id list returns early, so no request is sent for zero cards.
            if (it.isEmpty()) {
                return
            }
            val requestBuilder = PreloadFeedCardsDataRequest.Builder()
                .ids(it)
            // The result of execute() is not read; this call is fire-and-forget from the caller's
            // view.
            rustClient.send(RustRequest(requestBuilder,
                FetchFeedCardsMessageDependencyRequest.ADAPTER,
                Command.FETCH_FEED_CARDS_MESSAGE_DEPENDENCY)).execute()
        }
    }

    /**
     * Callbacks are cancelled first, then all pending Rx subscriptions are disposed.
     */
    override fun release() {
        callbackManager.cancelCallbacks()
        disposables.dispose()
    }

    override fun updateFeedFlag(feedPreview: FeedPreview, set: Boolean, callback: IGetDataCallback<Boolean>) {
        // The caller's callback is wrapped in FeedFlagCallback and registered with callbackManager
        // before subscribing. Both the success and error consumers then report through the
        // returned wrapper, not the raw callback.
        val uiGetDataCallback = callbackManager.wrapAndAddGetDataCallback(
            FeedFlagCallback(
                set, feedPreview, callback
            )
        )

        // Flag state is keyed by the preview's id and type; set chooses between flagging and
        // unflagging.
        val disposable = flagListSource.updateFlag(feedPreview.id, feedPreview.type, set)
            .subscribe(
                FeedFlagConsumer(
                    set,
                    feedPreview,
                    uiGetDataCallback
                ),
                FeedFlagErrorConsumer(uiGetDataCallback)
            )
        disposables.add(disposable)
    }

    override fun updateShortcut(feedPreview: FeedPreview, isShortcut: Boolean, callback: IGetDataCallback<Shortcut>) {
        // The channel type is derived from the numeric feed type, so the shortcut targets the same
        // entity kind as the preview.
        val shortcut = Shortcut(Channel.Type.fromFeedType(feedPreview.type.number), feedPreview.id)
        val disposable: Disposable
        // isShortcut picks add or remove. Both streams share the same consumer pair, so the
        // callback receives a Shortcut either way.
        disposable = if (isShortcut) {
            shortcutService.addShortcut(shortcut)
        } else {
            shortcutService.removeShortcut(shortcut)
        }.subscribe(ShortcutConsumer(callback), ShortcutErrorConsumer(callback))
        disposables.add(disposable)
    }

    override fun fetchFeedCards(
        feedPreview: UIFeedCard,
        feedType: FeedCard.FeedType,
        callback: IGetDataCallback<List<FeedCard>>
    ) {

        val cacheList: MutableList<FeedCard> = ArrayList()
        val cache = FeedCard().apply {
            id = feedPreview.id
            setType(feedPreview.type)
            this.feedType = (feedPreview.feedType)
        }
        cacheList.add(cache)

        // The feedType argument is passed separately from the card's own feedType, so the two may
        // differ.
        val disposable = feedService.updateFeedCards(cacheList, feedType)
            .subscribe(FeedCardsConsumer(callback), FeedCardsErrorConsumer(callback))
        disposables.add(disposable)
    }

    override fun updateDocFeed(chatId: String?, isDisplay: Boolean, callback: IGetDataCallback<ChatSetting>) {
        // chatId is sent as the doc id and isDisplay as the isFeed flag.
        val requestBuilder = UpdateDocFeedRequest.Builder().docId(chatId).isFeed(isDisplay)
        // RustObservables.toResponse turns the raw send into a stream of typed RustResponse values
        // for the consumers below.
        val disposable = RustObservables.toResponse(rustClient.send(RustRequest(requestBuilder,
            UpdateDocFeedResponse.ADAPTER,
            Command.UPDATE_DOC_FEED)).observable())
            .subscribe(DocFeedUpdateConsumer(callback),
                DocFeedUpdateErrorConsumer(callback))
        disposables.add(disposable)
    }

    override fun setAppNotificationSwitch(chatId: String?, enable: Boolean, callback: IGetDataCallback<ChatSetting>) {
        // chatId is sent as the app id here.
        val requestBuilder = SetAppNotificationSwitchRequest.Builder().appId(chatId).enabled(enable)
        val disposable = RustObservables.toResponse(rustClient.send(RustRequest(requestBuilder,
            SetAppNotificationSwitchResponse.ADAPTER,
            Command.SET_APP_NOTIFICATION_SWITCH)).observable())
            .subscribe(AppNotificationSwitchConsumer(callback),
                AppNotificationSwitchErrorConsumer(callback))
        disposables.add(disposable)
    }

    override fun setSubscriptionNotify(chatId: String?, enable: Boolean, callback: IGetDataCallback<ChatSetting>) {
        // Unlike the two methods above, chatId is sent as the chat id itself.
        val requestBuilder = SetSubscriptionNotifyRequest.Builder().chatId(chatId).enabled(enable)
        val disposable = RustObservables.toResponse(rustClient.send(RustRequest(requestBuilder,
            SetSubscriptionNotifyResponse.ADAPTER,
            Command.SET_SUBSCRIPTION_NOTIFY)).observable())
            .subscribe(SubscriptionNotifyConsumer(callback), SubscriptionNotifyErrorConsumer(callback))
        disposables.add(disposable)
    }

    /**
     * Wraps the caller's flag callback to log the flag value and feed id before forwarding success
     * or error unchanged.
     */
    private class FeedFlagCallback(
        private val isFlag: Boolean,
        private val feed: FeedPreview,
        private val callback: IGetDataCallback<Boolean>
    ) : IGetDataCallback<Boolean> {
        override fun onSuccess(flagResult: Boolean) {
            val logString = "updateFeedFlag success, isFlag=" + isFlag + ", feedId=" + feed.id

            Log.i("Feed_Refactor_FeedListRefactorModel", logString)

            callback.onSuccess(flagResult)
        }

        override fun onError(err: ErrorResult) {
            val logString = "updateFeedFlag error : $err"
            Log.e("Feed_Refactor_FeedListRefactorModel", logString)

            callback.onError(err)
        }

    }

    /**
     * Success path of the flag stream: logs the requested flag state and feed id, then passes the
     * stream's Boolean to the wrapped callback.
     */
    private class FeedFlagConsumer(
        private val isFlag: Boolean,
        private val feed: FeedPreview,
        private val callback: IGetDataCallback<Boolean>
    ) : Consumer<Boolean> {

        override fun accept(flagResult: Boolean) {
            val logString = "updateFeedFlag success, isFlag=" + isFlag + ", feedId=" + feed.id

            Log.i("Feed_Refactor_FeedListRefactorModel", logString)

            callback.onSuccess(flagResult)
        }
    }

    /**
     * An ErrorResult is logged and forwarded to the callback.
     */
    private class FeedFlagErrorConsumer(private val callback: IGetDataCallback<Boolean>) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            val logString = "updateFeedFlag error : $error"
            Log.e("Feed_Refactor_FeedListRefactorModel", logString)

            if (error is ErrorResult) {
                callback.onError(error)
            } else {
                // Any other Throwable is rethrown from the consumer instead of reaching the
                // callback, so the caller gets no error notification for it.
                throw error
            }
        }
    }

    /**
     * Forwards the Shortcut emitted by add or remove to the caller.
     */
    private class ShortcutConsumer(private val callback: IGetDataCallback<Shortcut>) : Consumer<Shortcut> {
        override fun accept(shortcut: Shortcut) {
            callback.onSuccess(shortcut)
        }
    }

    /**
     * Only ErrorResult reaches the callback. Other Throwables go to RxJava's global error handler,
     * and the callback is never told.
     */
    private class ShortcutErrorConsumer(private val callback: IGetDataCallback<Shortcut>) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            if (error is ErrorResult) {
                callback.onError(error)
            } else {
                RxJavaPlugins.onError(error)
            }
        }
    }

    /**
     * Passes the updated card list from updateFeedCards straight to the caller.
     */
    private class FeedCardsConsumer(private val callback: IGetDataCallback<List<FeedCard>>) :
        Consumer<List<FeedCard>> {
        override fun accept(feedCards: List<FeedCard>) {
            callback.onSuccess(feedCards)
        }
    }

    /**
     * Same split as the other error consumers: ErrorResult goes to the callback, anything else to
     * RxJavaPlugins.onError.
     */
    private class FeedCardsErrorConsumer(private val callback: IGetDataCallback<List<FeedCard>>) :
        Consumer<Throwable> {
        override fun accept(error: Throwable) {
            if (error is ErrorResult) {
                callback.onError(error)
            } else {
                RxJavaPlugins.onError(error)
            }
        }
    }

    /**
     * The response body is ignored, and success is signalled with a null ChatSetting. Callers must
     * accept null on success.
     */
    private class DocFeedUpdateConsumer(private val callback: IGetDataCallback<ChatSetting>) :
        Consumer<RustResponse<RustRequestType, UpdateDocFeedResponse>> {

        override fun accept(rsp: RustResponse<RustRequestType, UpdateDocFeedResponse>) {
            callback.onSuccess(null)
        }
    }

    /**
     * An ErrorResult from the doc-feed update is reported to the callback. Other errors go only to
     * the global Rx handler.
     */
    private class DocFeedUpdateErrorConsumer(private val callback: IGetDataCallback<ChatSetting>) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            if (error is ErrorResult) {
                callback.onError(error)
            } else {
                RxJavaPlugins.onError(error)
            }
        }
    }

    /**
     * Like the doc-feed case, a successful switch change yields null rather than a ChatSetting.
     */
    private class AppNotificationSwitchConsumer(private val callback: IGetDataCallback<ChatSetting>) :
        Consumer<RustResponse<RustRequestType, SetAppNotificationSwitchResponse>> {
        override fun accept(rsp: RustResponse<RustRequestType, SetAppNotificationSwitchResponse>) {
            callback.onSuccess(null)
        }
    }

    /**
     * ErrorResult failures reach the callback; any other Throwable is handed to
     * RxJavaPlugins.onError.
     */
    private class AppNotificationSwitchErrorConsumer(
        private val callback: IGetDataCallback<ChatSetting>
    ) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            if (error is ErrorResult) {
                callback.onError(error)
            } else {
                RxJavaPlugins.onError(error)
            }
        }
    }

    /**
     * The subscription-notify response is discarded, and the callback receives null on success.
     */
    private class SubscriptionNotifyConsumer(private val callback: IGetDataCallback<ChatSetting>) :
        Consumer<RustResponse<RustRequestType, SetSubscriptionNotifyResponse>> {
        override fun accept(rsp: RustResponse<RustRequestType, SetSubscriptionNotifyResponse>) {
            callback.onSuccess(null)
        }
    }

    /**
     * Mirrors the other ChatSetting error consumers: ErrorResult goes to the callback, everything
     * else to the global Rx handler.
     */
    private class SubscriptionNotifyErrorConsumer(
        private val callback: IGetDataCallback<ChatSetting>
    ) :
        Consumer<Throwable> {
        override fun accept(error: Throwable) {
            if (error is ErrorResult) {
                callback.onError(error)
            } else {
                RxJavaPlugins.onError(error)
            }
        }
    }
}
