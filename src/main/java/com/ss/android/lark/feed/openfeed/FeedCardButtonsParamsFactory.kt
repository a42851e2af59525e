/*
 * Turns a feed card's button list into the items that FeedCardButtonsComponent draws, each with a
 * style, a state and a click handler. For webhook buttons, a ViewModel scoped to the card's
 * fragment records which button is waiting for a reply, sends the callback request through
 * RustClient, and deletes the record when the reply or an error arrives. Around that request the
 * card is refreshed through FeedCardUpdater. The rebuilt params read the record, so the waiting
 * button shows as loading and the card's other webhook buttons show as disabled. URL buttons open
 * their link, and every click is logged and reported first.
 */
package com.ss.android.lark.feed.openfeed

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.bytedance.lark.pb.basic.v1.AppFeedCardButton
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustObservables
import com.bytedance.lark.rustclient.api.RustRequest
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.utils.EncryptUtils
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.app.statistics.feed.FeedHitPoint
import com.ss.android.lark.feed.app.statistics.feed.FeedHitPointNew
import com.ss.android.lark.feed.cardcomponent.bottomaction.FeedCardButtonsComponent
import com.ss.android.lark.feed.common.FeedCommonDependencies
import com.ss.android.lark.feed.export.feedcard.FeedCardContext
import com.ss.android.lark.feed.export.feedcard.FeedCardUpdater
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.feed.AppFeedCardButtonCallbackRequest
import com.ss.android.lark.pb.feed.AppFeedCardButtonCallbackResponse
import com.ss.android.lark.utils.StringUtils
import com.ss.android.lark.utils.UIHelper
import com.ss.android.lark.utils.rxjava.LarkRxSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import com.ss.android.lark.pb.improto.Command as ImprotoCommand

object FeedCardButtonsParamsFactory {

    /**
     * Holds the in-flight webhook state outside the params. Params built again for the same card
     * therefore see the same record.
     */
    class FeedCardButtonsViewModel : ViewModel() {
        companion object {
            /**
             * ViewModelProvider returns the same instance for the same owner, so every card under
             * one fragment shares one map.
             */
            fun obtain(owner: ViewModelStoreOwner): FeedCardButtonsViewModel {
                return ViewModelProvider(owner).get(FeedCardButtonsViewModel::class.java)
            }
        }

        // like map[feedCardID-feedCardButtonsID]hookingBtnID
        private val webHookingBtnID: MutableMap<String, String> = LinkedHashMap()

        /**
         * Holds the webhook subscriptions. Clearing it in onCleared stops replies from reaching
         * callbacks after the owner is gone.
         */
        private val disposable = CompositeDisposable()

        override fun onCleared() {
            disposable.clear()
        }

        /**
         * For card id "c1" with buttons "a" and "b" the key is "c1-a-b", and a card with no
         * buttons gives "c1-". If the card's button set changes, the key changes, so an old record
         * stops matching the card.
         */
        private fun key(uiFeedCard: UIFeedCard): String {
            return uiFeedCard.id + "-" + joinButtonIds(uiFeedCard)
        }

        fun getWebHookingBtnID(uiFeedCard: UIFeedCard): String? {
            return webHookingBtnID[key(uiFeedCard)]
        }

        /**
         * One record per key: a second webhook click on the same card replaces the first button's
         * id.
         */
        private fun saveWebHookingBtnID(uiFeedCard: UIFeedCard, btnID: String) {
            webHookingBtnID[key(uiFeedCard)] = btnID
        }

        /**
         * Removes the whole entry for the card's current key.
         */
        fun removeWebHookingBtnID(uiFeedCard: UIFeedCard, btnID: String) {
            webHookingBtnID.remove(key(uiFeedCard))
        }

        /**
         * The order of steps matters. The id is recorded and startCallback runs before the
         * request, so the first refresh already sees the loading button. Both the success and
         * error paths delete the record before finishCallback, so the refresh triggered there
         * rebuilds the buttons in their default states.
         */
        fun callbackFeedCardButtonWebHook(rustClient: RustClient,
                                          uiFeedCard: UIFeedCard,
                                          btnID: String,
                                          encryptBtnID: String,
                                          startCallback: (() -> Unit)? = null,
                                          finishCallback: ((Boolean, String?) -> Unit)? = null) {
            Log.i(TAG, "callbackFeedCardButtonWebHook, btnID: $encryptBtnID")
            // Must come before startCallback, because the refresh that startCallback triggers
            // reads this map.
            saveWebHookingBtnID(uiFeedCard, btnID)
            startCallback?.invoke()
            disposable.add(RustObservables.from(rustClient.newCall(RustRequest(
                    AppFeedCardButtonCallbackRequest.Builder().button_id(btnID),
                    AppFeedCardButtonCallbackResponse.ADAPTER,
                    Command.POST_GATEWAY,
                    extras = null,
                    improtoCommand = ImprotoCommand.APP_FEED_CARD_BUTTON_CALLBACK
            )).enqueue())
                    .observeOn(LarkRxSchedulers.mainThread())
                    .subscribe(Consumer {
                        // A reply with no data counts as failure, and its toast is then null.
                        val success = it.data?.mstatus == AppFeedCardButtonCallbackResponse.StatusCode.SUCCESS
                        val toast = it.data?.mtoast
                        Log.i(TAG, "callbackFeedCardButtonWebHook ok, isSuccess: $success, btnID: $encryptBtnID")
                        removeWebHookingBtnID(uiFeedCard, btnID)
                        finishCallback?.invoke(success, toast)
                    }, Consumer { throwable ->
                        Log.e(TAG, "callbackFeedCardButtonWebHook fail: $throwable, btnID: $encryptBtnID")
                        removeWebHookingBtnID(uiFeedCard, btnID)
                        // The error path passes false and no toast, so the caller falls back to
                        // its default failure text.
                        finishCallback?.invoke(false, null)
                    })
            )
        }
    }

    private const val TAG = "FeedCardButtonsParamsFactory"

    /**
     * Button ids "a" and "b" join to "a-b", and a null list gives "". Besides forming the key,
     * this string tells whether a card's buttons changed while a request was running.
     */
    fun joinButtonIds(uiFeedCard: UIFeedCard): String {
        return uiFeedCard.feedCardButtons?.joinToString("-") {
            it.id
        } ?: ""
    }

    /**
     * A card with no buttons returns empty params without touching the ViewModel.
     */
    fun createFeedCardButtonsParams(uiFeedCard: UIFeedCard,
                                    feedCardContext: FeedCardContext
    ): FeedCardButtonsComponent.ButtonsParams {
        val feedCardButtons = uiFeedCard.feedCardButtons
        if (feedCardButtons.isNullOrEmpty()) {
            return FeedCardButtonsComponent.ButtonsParams(emptyList())
        }

        val context = feedCardContext.fragment.context
        val viewModel = FeedCardButtonsViewModel.obtain(feedCardContext.fragment)
        val feedCardUpdater = feedCardContext.feedCardUpdater

        val feedCardID = uiFeedCard.id
        // Taken when the params are built. The webhook callbacks compare the card as it is later
        // against this value.
        val feedCardButtonsID = joinButtonIds(uiFeedCard)
        val webHookingBtnID = viewModel.getWebHookingBtnID(uiFeedCard)

        val buttons = feedCardButtons.map eachButton@{ pb ->
            val btnID = pb.id
            // 日志中只上报加密的 id
            val encryptBtnID = StringUtils.encrypt(btnID)
            val text = pb.text
            val url = pb.url
            val actionType = pb.actionType

            // Any button type not listed here falls back to DEFAULT.
            val btnStyle = when (pb.buttonType) {
                AppFeedCardButton.ButtonType.DEFAULT -> FeedCardButtonsComponent.ButtonStyle.DEFAULT
                AppFeedCardButton.ButtonType.PRIMARY -> FeedCardButtonsComponent.ButtonStyle.PRIMARY
                AppFeedCardButton.ButtonType.SUCCESS -> FeedCardButtonsComponent.ButtonStyle.SUCCESS
                else -> FeedCardButtonsComponent.ButtonStyle.DEFAULT
            }

            // Example: buttons A and B are webhooks, C is a URL button, and A is recorded. Then A
            // is loading, B is disabled and C stays default. With nothing recorded, every button
            // is default.
            val btnState = if (webHookingBtnID.isNullOrEmpty()) {
                FeedCardButtonsComponent.ButtonState.DEFAULT
            } else if (webHookingBtnID == btnID) {
                FeedCardButtonsComponent.ButtonState.LOADING
            } else {
                if (actionType == AppFeedCardButton.ActionType.WEBHOOK) {
                    FeedCardButtonsComponent.ButtonState.DISABLED
                } else {
                    FeedCardButtonsComponent.ButtonState.DEFAULT
                }
            }

            // Captures context, viewModel and the ids as they were at build time, not at click
            // time.
            val clickListener = View.OnClickListener {
                Log.i(TAG, "feedCardButton.onClick, actionType:$actionType, btnID:$encryptBtnID")
                // Reported for every click, before the action type is checked. Only the encrypted
                // button text is sent.
                FeedHitPoint.report(
                    uiFeedCard, mapOf(
                        "click_sub_type" to FeedHitPointNew.FeedClickSubType.Button.value,
                        "cta_element" to EncryptUtils.encrypt(text)
                    )
                )
                when (actionType) {
                    AppFeedCardButton.ActionType.URL_PAGE -> {
                        // A null context skips the open silently. An empty url only writes a log
                        // line.
                        if (url.isNotEmpty()) {
                            context?.let {
                                FeedCommonDependencies.get().openUrl(it, url)
                            }
                        } else {
                            Log.i(TAG, "openUrlPage but urlIsEmpty, btnID: $encryptBtnID")
                        }
                    }
                    AppFeedCardButton.ActionType.WEBHOOK -> {
                        viewModel.callbackFeedCardButtonWebHook(feedCardContext.rustClient, uiFeedCard, btnID, encryptBtnID, {
                            feedCardUpdater?.update(feedCardID) {
                                Log.i(TAG, "webHookStart setBtnLoading, btnID: $encryptBtnID")
                                // Returning true requests a refresh. It happens only if the card
                                // still exists with the same button set, so a card whose buttons
                                // changed is left alone.
                                it != null && joinButtonIds(it) == feedCardButtonsID
                            }
                        }, { success, toast ->
                            feedCardUpdater?.update(feedCardID) {
                                // A card that has disappeared gets no refresh, but the toast below
                                // is still shown.
                                if (it == null) {
                                    Log.i(TAG, "webHookFinish but feedCardNotFounded, btnID: $encryptBtnID")
                                    false
                                } else if (joinButtonIds(it) == feedCardButtonsID) {
                                    Log.i(TAG, "webHookFinish resetBtnState, btnID: $encryptBtnID")
                                    true
                                } else {
                                    Log.i(TAG, "webHookFinish but feedCardButtonsChanged, btnID: $encryptBtnID")
                                    false
                                }
                            }
                            // toast 由后端定义
                            context?.let {
                                // Shown whether or not the card was refreshed. An empty backend
                                // toast falls back to the generic localized success or failure
                                // text.
                                if (success) {
                                    UDToast.show(it, if (toast.isNullOrEmpty()) UIHelper.getString(R.string.Lark_Core_Label_ActionSuccess_Toast) else toast, R.drawable.ud_icon_yes_outlined)
                                } else {
                                    UDToast.show(it, if (toast.isNullOrEmpty()) UIHelper.getString(R.string.Lark_Core_Label_ActionFailed_Toast) else toast, R.drawable.ud_icon_more_close_outlined)
                                }
                            }
                        })
                    }
                    else -> {
                    }
                }
            }
            // Items keep the order of the card's button list.
            return@eachButton FeedCardButtonsComponent.ButtonItem(text, btnStyle, btnState, clickListener)
        }

        return FeedCardButtonsComponent.ButtonsParams(buttons)
    }
}
