/*
 * Turns the no-disturb action on an app feed card into a SET_APP_NOTIFICATION_SWITCH request, sent
 * through the card context's Rust client. handle reports START to the status listener and gets a
 * callback from MuteActionCallbacks. It then sends the request, subscribes a success consumer and
 * an error consumer, keeps the subscription and reports END. The success consumer ignores the
 * response body. The error consumer sends ErrorResult failures to the callback and passes any
 * other Throwable to RxJavaPlugins.onError.
 */
package com.ss.android.lark.feed.app.view.action.mute.app

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.openplatform.v1.SetAppNotificationSwitchRequest
import com.bytedance.lark.pb.openplatform.v1.SetAppNotificationSwitchResponse
import com.bytedance.lark.rustclient.api.RustObservables
import com.bytedance.lark.rustclient.api.RustRequest
import com.bytedance.lark.rustclient.api.RustRequestType
import com.bytedance.lark.rustclient.api.RustResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.entity.chat.ChatSetting
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.app.view.action.mute.MuteActionCallbacks
import com.ss.android.lark.feed.export.feedcard.FeedCardContext
import com.ss.android.lark.feed.export.feedcard.action.FeedActionEvent
import com.ss.android.lark.feed.export.feedcard.action.FeedActionHandler
import com.ss.android.lark.feed.export.feedcard.action.FeedActionStatus
import com.ss.android.lark.feed.export.feedcard.action.FeedActionStatusListener
import com.ss.android.lark.feed.export.feedcard.action.FeedActionType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

class AppNoDisturbActionHandler constructor(private val feedContext: FeedCardContext) : FeedActionHandler {

    /**
     * Collects each subscription made by handle on this handler instance.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun handle(
        data: UIFeedCard,
        event: FeedActionEvent,
        actionStatusListener: FeedActionStatusListener
    ) {
        // When PatchProxy reports the call as supported, the method returns before any status
        // event, callback or request is created.
        if (PatchProxy.proxy(arrayOf(data, event, actionStatusListener), this,
                patchRedirect, false, 189042).isSupported) {
            return
        }

        actionStatusListener.onActionStatusChanged(
            data,
            FeedActionType.NO_DISTURB,
            FeedActionStatus.START,
            event
        )

        // Both consumers below report the request outcome through this callback, together with the
        // card data and listener it was built from.
        val callback = MuteActionCallbacks.createCallback(
            data,
            "AppChatNoDisturbActionHandler",
            feedContext,
            actionStatusListener
        )

        // enable is the inverse of isRemind, so the request flips the card's current state. A card
        // with isRemind true sends enable=false, and one with isRemind false sends enable=true.
        val request: SetAppNotificationSwitchRequest.Builder = SetAppNotificationSwitchRequest.Builder()
            .id(data.id)
            .enable(!data.isRemind)

        val rustClient = feedContext.getRustClient()

        // Send the request through the Rust client and observe its response
        val disposable = RustObservables.toObservable(
            rustClient.sendAsync(
                RustRequest(request, SetAppNotificationSwitchResponse.ADAPTER, Command.SET_APP_NOTIFICATION_SWITCH)
            ).response()
        ).subscribe(AppNoDisturbSuccessConsumer(callback), AppNoDisturbErrorConsumer(callback))

        // Keeping the Disposable in the container lets this subscription be cancelled together
        // with the others made by this handler.
        disposables.add(disposable)

        actionStatusListener.onActionStatusChanged(
            data,
            FeedActionType.NO_DISTURB,
            FeedActionStatus.END,
            event
        )
    }

    /**
     * The response is not read. Success is reported as onSuccess(null), so the callback gets no
     * ChatSetting.
     */
    class AppNoDisturbSuccessConsumer constructor(private val callback: IGetDataCallback<ChatSetting>) :
        Consumer<RustResponse<RustRequestType, SetAppNotificationSwitchResponse>> {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(response: RustResponse<RustRequestType, SetAppNotificationSwitchResponse>) {
            if (PatchProxy.proxy(arrayOf(response), this, patchRedirect, false, 189040).isSupported) {
                return
            }
            callback.onSuccess(null)
        }
    }

    class AppNoDisturbErrorConsumer constructor(private val callback: IGetDataCallback<ChatSetting>) :
        Consumer<Throwable> {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(e: Throwable) {
            if (PatchProxy.proxy(arrayOf(e), this, patchRedirect, false, 189041).isSupported) {
                return
            }
            // Only ErrorResult failures reach the callback. Any other Throwable goes to
            // RxJavaPlugins.onError, the global RxJava error hook, and the callback is not invoked
            // for it.
            if (e is ErrorResult) {
                callback.onError(e)
            } else {
                RxJavaPlugins.onError(e)
            }
        }
    }

}
