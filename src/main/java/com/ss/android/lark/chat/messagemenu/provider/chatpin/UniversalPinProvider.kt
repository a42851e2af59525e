/*
 * Supplies the chat-pin entry of the message action menu and carries out pinning or unpinning when
 * that entry is triggered. UniversalPinProvider offers the entry on three page types and hands
 * each menu context to a new UniversalPinMessageAction. The action decides at construction whether
 * it pins or unpins, and takes its title, icon and visibility from ChatPinHelper. When bindView is
 * called with enabled true, it either sends a create request for a message or announcement pin, or
 * asks for confirmation before sending a delete request. Requests run on the IO dispatcher in a
 * scope tied to the page lifecycle, and toasts are posted back on the main dispatcher. All methods
 * but getProviderName and getType first ask PatchProxy, and when the proxy reports support, its
 * result or an early return replaces the method's own body.
 */
package com.ss.android.lark.chat.messagemenu.provider.chatpin

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.im.v1.CreateAnnouncementChatPinRequest
import com.bytedance.lark.pb.im.v1.CreateMessageChatPinRequest
import com.bytedance.lark.pb.im.v1.DeleteUniversalChatPinRequest
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.component.universe_design.dialog.UDBaseDialogBuilder
import com.norriren.component.universe_design.dialog.UDDialogBuilder
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.utils.UIUtils
import com.norriren.framework.utils.UUIDUtils
import com.norriren.rucket.ServiceRegistry
import com.norriren.rucket.core.api.ClickListener
import com.norriren.rucket.job.base.RucketJobResult
import com.ss.android.lark.biz.im.extension.PageType
import com.ss.android.lark.biz.im.extension.message_action.MessageAction
import com.ss.android.lark.biz.im.extension.message_action.MessageActionCallback
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.biz.im.extension.message_action.MessageActionProvider
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.model.viewmodel.universal.service.UniversalChatService
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.dlp.DlpUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.statistics.extensions.StatisticsEvent
import com.obralix.lark.component.logger.trace.LogLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Pin 的 Provider
 */
class UniversalPinProvider : MessageActionProvider {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        /**
         * Companion init runs once, when the class is first initialized, before any provider
         * instance exists.
         */
        init {
            Covode.recordClassIndex(80816)
        }
    }

    /**
     * Constant provider name; like getType it skips the proxy check.
     */
    override fun getProviderName(): String {
        return "UniversalPinProvider"
    }

    // 支持选项的页面类型
    private val pageTypesLazy =
        lazy { listOf(PageType.CHAT_WINDOW, PageType.CHAT_THREAD, PageType.REPLY_IN_THREAD) }

    /**
     * Reads through PatchProxy first and otherwise forces pageTypesLazy, so the list CHAT_WINDOW,
     * CHAT_THREAD, REPLY_IN_THREAD is built once per provider and then reused.
     */
    private val pageTypes: List<PageType>
        get() {
            val proxy = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                quickRedirect,
                false,
                163007
            )
            return if (proxy.isSupported) {
                proxy.result as List<PageType>
            } else pageTypesLazy.value
        }

    /**
     * Page types on which the menu may offer this entry; it goes through the pageTypes getter, so
     * the proxy can answer at either level.
     */
    override fun getPages(): List<PageType> {
        val proxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            quickRedirect,
            false,
            163005
        )
        return if (proxy.isSupported) {
            proxy.result as List<PageType>
        } else pageTypes
    }

    /**
     * Builds a new action for every menu context and caches none, so the pin/unpin state is read
     * fresh each time a menu is opened.
     */
    override fun createAction(actionContext: MessageActionContext): MessageAction {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(actionContext),
            this,
            quickRedirect,
            false,
            163006
        )
        return if (proxy.isSupported) {
            proxy.result as MessageAction
        } else UniversalPinMessageAction(actionContext)
    }

    /**
     * One menu entry bound to a single MessageActionContext; it serves both as the menu item and
     * as a ClickListener typed on UniversalChatService, and the pin work starts from bindView.
     */
    class UniversalPinMessageAction(val actionContext: MessageActionContext) : ClickListener<UniversalChatService>, MessageAction {

        /**
         * Separate redirect for this class; the proxy calls in the anonymous lifecycle observer
         * and dialog listener also resolve quickRedirect to this companion.
         */
        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(80818)
            }
        }

        /**
         * Created only on first access through scope, so an action that never sends a request
         * never registers a lifecycle observer. SupervisorJob keeps one failed request coroutine
         * from cancelling the others, and Main is only the default that the IO launches override.
         */
        private val scopeLazy = lazy {
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
            // On ON_DESTROY of the context's lifecycle owner the scope is cancelled, which stops
            // pending requests and their toast coroutines so none of them outlives the page.
            actionContext.lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    // Here this is the anonymous observer, not the action, so the proxy receives
                    // the observer as its receiver.
                    val proxy = PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        quickRedirect,
                        false,
                        162983
                    )
                    if (proxy.isSupported) {
                        return
                    }
                    scope.cancel()
                }
            })
            // The lazy yields the same instance the observer cancels, so every launch made through
            // scope is covered by the destroy hook.
            scope
        }

        /**
         * Every request goes through this getter, which guarantees the lifecycle observer is
         * attached before the first coroutine starts.
         */
        private val scope: CoroutineScope
            get() {
                val proxy = PatchProxy.proxy(
                    arrayOfNulls<Any>(0),
                    this,
                    quickRedirect,
                    false,
                    162993
                )
                return if (proxy.isSupported) {
                    proxy.result as CoroutineScope
                } else scopeLazy.value
            }

        /**
         * 可以是pin也可以是unpin
         */
        private val isUnpin = ChatPinHelper.isUnpin(actionContext)

        /**
         * Fixed menu type with no proxy check; every instance reports CHAT_PIN, whether it pins or
         * unpins.
         */
        override fun getType(): MessageActionType {
            return MessageActionType.CHAT_PIN
        }

        /**
         * Highlight and checked state fall back to the interface defaults; no pin-specific styling
         * is applied here.
         */
        override fun isHighlighted(): Boolean {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 162989)
            return if (proxy.isSupported) {
                proxy.result as Boolean
            } else super.isHighlighted()
        }

        /**
         * Visibility is decided only by ChatPinHelper.isEnabled; isUnpin plays no part in it.
         */
        override fun isVisible(): Boolean {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 162995)
            return if (proxy.isSupported) {
                proxy.result as Boolean
            } else ChatPinHelper.isEnabled(actionContext)
        }

        /**
         * Checks the message's DLP state; when message is null, DlpUtils.isRestricted receives
         * null.
         */
        fun isDlpRestricted(): Boolean {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 162998)
            return if (proxy.isSupported) {
                proxy.result as Boolean
            } else DlpUtils.isRestricted(actionContext.message?.dlpState)
        }

        override fun isChecked(): Boolean {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 162994)
            return if (proxy.isSupported) {
                proxy.result as Boolean
            } else super.isChecked()
        }

        /**
         * Press-down and press-up only forward to the interface defaults after the proxy check.
         */
        override fun onPressDown() {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 162988)
            if (proxy.isSupported) {
                return
            }
            super.onPressDown()
        }

        override fun onPressUp() {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 163003)
            if (proxy.isSupported) {
                return
            }
            super.onPressUp()
        }

        /**
         * The tag depends on isUnpin, which is fixed at construction: an action built for an
         * already pinned item reports click=new_unpin, any other reports click=new_pin, and target
         * is always none.
         */
        override fun getStatisticsParams(): Map<String, Any> {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 162986)
            return if (proxy.isSupported) {
                proxy.result as Map<String, Any>
            } else mutableMapOf("click" to if (isUnpin) "new_unpin" else "new_pin", "target" to "none")
        }

        override fun getStatisticsEvent(): StatisticsEvent {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 162987)
            return if (proxy.isSupported) {
                proxy.result as StatisticsEvent
            } else super.getStatisticsEvent()
        }

        /**
         * The title comes from ChatPinHelper using actionContext; the passed context is only
         * handed to the proxy.
         */
        override fun getTitle(context: Context): String {
            val proxy = PatchProxy.proxy(arrayOf<Any>(context), this, quickRedirect, false, 163002)
            return if (proxy.isSupported) {
                proxy.result as String
            } else ChatPinHelper.title(actionContext)
        }

        /**
         * The view is the interface default; the pin-specific behaviour lives in bindView.
         */
        override fun createView(context: Context): View {
            val proxy = PatchProxy.proxy(arrayOf<Any>(context), this, quickRedirect, false, 162991)
            return if (proxy.isSupported) {
                proxy.result as View
            } else super.createView(context)
        }

        /**
         * The icon comes from ChatPinHelper for actionContext; as with getTitle, the context
         * argument reaches only the proxy.
         */
        override fun getIcon(context: Context): Drawable {
            val proxy = PatchProxy.proxy(arrayOf<Any>(context), this, quickRedirect, false, 162990)
            return if (proxy.isSupported) {
                proxy.result as Drawable
            } else ChatPinHelper.icon(actionContext)
        }

        /**
         * The callback is stored by the interface default; nothing in this class calls it.
         */
        override fun setCallback(callback: MessageActionCallback) {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(callback), this, quickRedirect, false, 163000)
            if (proxy.isSupported) {
                return
            }
            super.setCallback(callback)
        }

        /**
         * Beyond binding, this runs the pin operation: with enabled true it either sends a create
         * request at once or opens the unpin dialog. The boolean reaches the proxy as a byte, 1
         * for true and 0 for false.
         */
        override fun bindView(view: View, enabled: Boolean) {
            val proxy = PatchProxy.proxy(
                arrayOf<Any?>(view, (if (enabled) 1 else 0).toByte()),
                this,
                quickRedirect,
                false,
                162996
            )
            if (proxy.isSupported) {
                return
            }
            // A disabled entry does nothing at all, not even logging.
            if (!enabled) {
                return
            }
            // Pin branch, where the helper picks announcement versus message pin. Ids are strings
            // parsed with toLongOrNull, so "7012" becomes 7012L while a non-numeric id becomes
            // null and is rejected inside the coroutine with an error log.
            if (!isUnpin) {
                if (!ChatPinHelper.isAnnouncementPin(actionContext)) {
                    val chatId = actionContext.chat?.id?.toLongOrNull()
                    val messageId = actionContext.message?.id?.toLongOrNull()
                    createMessagePin(chatId, messageId)
                } else {
                    // Announcement pins need only the chat id; the message id is not read.
                    val chatId = actionContext.chat?.id?.toLongOrNull()
                    createAnnouncementPin(chatId)
                }
            } else {
                // The unpin branch requires messageVO to be a ChatMessage; anything else, null
                // included, logs an error and returns without showing a dialog.
                val context = actionContext.context
                val chat = actionContext.chat
                val messageVO = actionContext.messageVO
                if (messageVO !is ChatMessage) {
                    LogLocation.mark("modules/biz/im/chat/",
                        "UniversalPinActionProvider\$UniversalPinMessageAction", "119")
                    Log.e("UniversalPinProvider", "deleteUniversalMessagePin failed data invalid")
                    return
                }
                // pinId may be null, which showUnpinDialog checks. The fourth argument is
                // isAnnouncementPin, so the success toast appears only when an announcement pin is
                // removed.
                val pinId = ChatPinHelper.pinId(actionContext)
                showUnpinDialog(context, chat, pinId, ChatPinHelper.isAnnouncementPin(actionContext))
            }
        }

        /**
         * 调用创建消息pin的接口
         */
        private fun createMessagePin(chatId: Long?, messageId: Long?) {
            val proxy = PatchProxy.proxy(
                arrayOf<Any?>(
                    chatId,
                    messageId
                ), this, quickRedirect, false, 163001
            )
            if (proxy.isSupported) {
                return
            }
            // The null check runs inside the IO coroutine, so even a call with invalid ids goes
            // through scope and attaches the lifecycle observer.
            scope.launch(Dispatchers.IO) {
                if (chatId == null || messageId == null) {
                    LogLocation.mark("modules/biz/im/chat/",
                        "UniversalPinActionProvider\$UniversalPinMessageAction\$createUniversalMessagePin\$1", "142")
                    Log.e("UniversalPinProvider", "createUniversalMessagePin failed messageId or chatId is invalid")
                    return@launch
                }
                LogLocation.mark("modules/biz/im/chat/",
                    "UniversalPinActionProvider\$UniversalPinMessageAction\$createUniversalMessagePin\$1", "145")
                Log.i("UniversalPinProvider", "createUniversalMessagePin start messageId: $messageId")

                // The message pin request carries only the two ids; unlike the announcement
                // request, no UUID is set.
                val request = CreateMessageChatPinRequest.CreateMessageChatPinRequestBuilder()
                    .setMessageId(messageId)
                    .setChatId(chatId)
                    .buildRequest()
                // execute() runs on the IO thread, and its result is matched below.
                val job = ServiceRegistry.getService(UniversalChatService::class.java).send(request)
                // Failure must be tested first, because the second arm matches any
                // RucketJobResult; with the arms swapped, the failure branch would never run.
                when (val result = job.execute()) {
                    is RucketJobResult.Failure -> {
                        LogLocation.mark("modules/biz/im/chat/",
                            "UniversalPinActionProvider\$UniversalPinMessageAction\$createUniversalMessagePin\$1", "150")
                        Log.e("UniversalPinProvider", "createUniversalMessagePin failed reason: ${result.error.displayMsg ?: ""}")
                        // 弹窗提示
                        launch(Dispatchers.Main) {
                            // Toasts need the main thread, so a child coroutine is started on Main
                            // from inside the IO one; it belongs to the same scope and is
                            // cancelled with it. The retry-failed string is passed to
                            // getDisplayMsg, and the text it returns is what the toast shows.
                            UDToast.show(actionContext.context, result.error.getDisplayMsg(UIUtils.getString(actionContext.context, R.string.Lark_IM_NewPin_ActionFailedRetry_Toast)))
                        }
                    }
                    is RucketJobResult -> {
                        LogLocation.mark("modules/biz/im/chat/",
                            "UniversalPinActionProvider\$UniversalPinMessageAction\$createUniversalMessagePin\$1", "163")
                        // A successful message pin shows no toast, only this log; the version is
                        // logged as -1 when meta or its version is absent.
                        Log.i("UniversalPinProvider", "createUniversalMessagePin success messageId $messageId version ${result.data.meta?.version ?: -1}")
                    }
                }
            }
        }

        /**
         * 调用创建公告pin的接口
         */
        private fun createAnnouncementPin(chatId: Long?) {
            val proxy = PatchProxy.proxy(
                arrayOf<Any?>(
                    chatId
                ), this, quickRedirect, false, 162999
            )
            if (proxy.isSupported) {
                return
            }
            scope.launch(Dispatchers.IO) {
                // An unparsable chat id stops the announcement pin before any request is built.
                if (chatId == null) {
                    LogLocation.mark("modules/biz/im/chat/",
                        "UniversalPinActionProvider\$UniversalPinMessageAction\$createUniversalAnnouncementPin\$1", "174")
                    Log.e("UniversalPinProvider", "createUniversalMessagePin failed messageId or chatId is invalid")
                    return@launch
                }
                LogLocation.mark("modules/biz/im/chat/",
                    "UniversalPinActionProvider\$UniversalPinMessageAction\$createUniversalAnnouncementPin\$1", "177")
                Log.i("UniversalPinProvider", "createUniversalAnnouncementPin start chatId: $chatId")
                // Each call gets a fresh random UUID, so two taps build two requests with distinct
                // UUIDs.
                val request = CreateAnnouncementChatPinRequest.CreateAnnouncementChatPinRequestBuilder()
                    .setChatId(chatId)
                    .setUuid(UUIDUtils.randomUUID().toString())
                    .buildRequest()

                val job = ServiceRegistry.getService(UniversalChatService::class.java).send(request)
                // Same two-arm match as for message pins, except that success here also shows the
                // pinned toast.
                when (val result = job.execute()) {
                    is RucketJobResult.Failure -> {
                        LogLocation.mark("modules/biz/im/chat/",
                            "UniversalPinActionProvider\$UniversalPinMessageAction\$createUniversalAnnouncementPin\$1", "184")
                        Log.e("UniversalPinProvider", "createUniversalAnnouncementPin failed reason: ${result.error.displayMsg ?: ""}")
                        // 弹窗提示
                        launch(Dispatchers.Main) {
                            UDToast.show(actionContext.context, result.error.getDisplayMsg(UIUtils.getString(actionContext.context, R.string.Lark_IM_NewPin_ActionFailedRetry_Toast)))
                        }
                    }
                    is RucketJobResult -> {
                        LogLocation.mark("modules/biz/im/chat/",
                            "UniversalPinActionProvider\$UniversalPinMessageAction\$createUniversalAnnouncementPin\$1", "197")
                        Log.i("UniversalPinProvider", "createUniversalAnnouncementPin success chatId $chatId version ${result.data.meta?.version ?: -1}")
                        // 弹窗提示
                        launch(Dispatchers.Main) {
                            // Unlike a message pin, a successful announcement pin is reported to
                            // the user.
                            UDToast.show(actionContext.context, R.string.Lark_IM_SuperApp_ItemPinned_Toast)
                        }
                    }
                }
            }
        }

        /**
         * 调用取消pin的接口
         */
        fun deletePin(chatId: Long, pinId: Long, needShowToast: Boolean) {
            // Unlike the create methods, both ids here are non-null, and the start log is written
            // on the caller's thread before the launch. needShowToast reaches the proxy as a byte.
            val proxy = PatchProxy.proxy(
                arrayOf<Any>(
                    chatId,
                    pinId,
                    (if (needShowToast) 1 else 0).toByte()
                ), this, quickRedirect, false, 162992
            )
            if (proxy.isSupported) {
                return
            }
            LogLocation.mark("modules/biz/im/chat/",
                "UniversalPinActionProvider\$UniversalPinMessageAction", "235")
            Log.i("UniversalPinProvider", "deleteUniversalMessagePin start pinId: $pinId")
            scope.launch(Dispatchers.IO) {
                // Delete is keyed by chat id and pin id only, and bindView routes message and
                // announcement unpins alike through this single request.
                val request = DeleteUniversalChatPinRequest.DeleteUniversalChatPinRequestBuilder()
                    .setChatId(chatId)
                    .setPinId(pinId)
                    .buildRequest()
                val job = ServiceRegistry.getService(UniversalChatService::class.java).send(request)
                when (val result = job.execute()) {
                    is RucketJobResult.Failure -> {
                        LogLocation.mark("modules/biz/im/chat/",
                            "UniversalPinActionProvider\$UniversalPinMessageAction\$deleteUniversalMessagePin\$1", "240")
                        Log.e("UniversalPinProvider", "deleteUniversalMessagePin failed reason: ${result.error.displayMsg ?: ""}")
                        // 弹窗提示
                        launch(Dispatchers.Main) {
                            UDToast.show(actionContext.context, result.error.getDisplayMsg(UIUtils.getString(actionContext.context, R.string.Lark_IM_NewPin_ActionFailedRetry_Toast)))
                        }
                    }
                    is RucketJobResult -> {
                        LogLocation.mark("modules/biz/im/chat/",
                            "UniversalPinActionProvider\$UniversalPinMessageAction\$deleteUniversalMessagePin\$1", "253")
                        Log.i("UniversalPinProvider", "deleteUniversalMessagePin success pinId $pinId version ${result.data.meta?.version ?: -1}")
                        // 弹窗提示
                        launch(Dispatchers.Main) {
                            // The Main coroutine always launches, and needShowToast only decides
                            // inside it whether the unpinned toast appears; when called from
                            // bindView it is true only for announcement pins.
                            if (needShowToast) {
                                UDToast.show(actionContext.context, R.string.Lark_IM_SuperApp_Unpinned_Toast)
                            }
                        }
                    }
                }
            }
        }

        /**
         * 展示取消pin弹窗
         */
        private fun showUnpinDialog(context: Context, chat: Chat?, pinId: Long?, needShowToast: Boolean) {
            val proxy = PatchProxy.proxy(
                arrayOf<Any?>(
                    context,
                    chat,
                    pinId,
                    (if (needShowToast) 1 else 0).toByte()
                ), this, quickRedirect, false, 162997
            )
            if (proxy.isSupported) {
                return
            }
            // Validation comes before any UI, so a missing chat or pin id logs an error and shows
            // no dialog.
            if (chat == null || pinId == null) {
                LogLocation.mark("modules/biz/im/chat/",
                    "UniversalPinActionProvider\$UniversalPinMessageAction", "212")
                Log.e("UniversalPinProvider", "deleteUniversalMessagePin failed chatId or pinId is invalid")
                return
            }
            // The builder is held in a variable so the description line can be added
            // conditionally.
            val dialog = UDDialogBuilder(context)
                .title(R.string.Lark_IM_SuperApp_Unpin_Title)
            // One-to-one chats get a title-only dialog; other chats also get the description line.
            if (!chat.isP2PChat) {
                dialog.message(R.string.Lark_IM_SuperApp_Unpin_Desc)
            }
            // The secondary button has a null listener and never sends a delete; only the primary,
            // danger-coloured button does.
            dialog.addActionButton(R.id.ud_dialog_btn_secondary, R.string.Lark_IM_SuperApp_UnpinCancel_WindowButton, null)
                .addActionButton(UDBaseDialogBuilder.ActionBuilder()
                    .actionResId(R.id.ud_dialog_btn_primary)
                    .text(R.string.Lark_IM_SuperApp_Unpin_WindowButton)
                    .textColor(UDColorUtils.getColor(context, R.color.function_danger_fill_default))
                    .onClickListener(object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface?, i: Int) {
                            val proxy = PatchProxy.proxy(
                                arrayOf<Any?>(di, Integer.valueOf(i)),
                                this,
                                quickRedirect,
                                false,
                                162985
                            )
                            if (proxy.isSupported) {
                                return
                            }
                            // pinId is smart-cast to Long after the null check above, so the
                            // captured value is non-null.
                            val capturePinId = pinId
                            // The chat id is parsed again at click time; if it is not numeric, the
                            // click neither deletes nor logs anything.
                            val captureChatId = chat.id.toLongOrNull()
                            if (captureChatId != null) {
                                deletePin(captureChatId, capturePinId, needShowToast)
                            }
                        }
                    })
                )
                .show()
        }

    }
}
