package com.ss.android.lark.chat.dependency

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.CreateDocByTemplateRequest
import com.bytedance.lark.pb.im.v1.CreateDocByTemplateResponse
import com.bytedance.lark.pb.im.v1.CreateUrgentRequest
import com.bytedance.lark.pb.im.v1.CreateUrgentResponse
import com.google.gson.annotations.SerializedName
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.appsetting.annotation.AppConfig
import com.ss.android.lark.appsetting.api.SettingManager
import com.ss.android.lark.chat.api.service.impl.ChatServiceUtil
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.forwardv3.ForwardNewFragment
import com.ss.android.lark.im.sdk.service.ChatService
import com.ss.android.lark.forwardv3.configuration.ForwardTemplateNew
import com.ss.android.lark.forwardv3.messageforward.SingleMessageForwardContent
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.passportc.container.PassportContainer
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.sticker.repository.IStickerRepository
import com.norriren.framework.callback.UICallbackExecutor

/** The IM pieces that the app's components hand to the chat modules (see AppComponents). */
object ChatAppDependencies {
    private const val TAG = "ChatAppDependencies"

    /** What the current user may do in a chat. */
    class ChatPermission {
        /** Buzzing needs membership of a chat that is not frozen. */
        fun canDing(chat: Chat): Boolean = !chat.isFrozen && (chat.isMember || chat.isP2PChat)
    }

    class UserService {
        fun getUserId(): String? = ChatServiceUtil.getCurrentUserId()
    }

    /** Buzzes (dings) messages: the receivers are told in the app. */
    class DingDependency {
        /** Buzzes the other side of a one-to-one chat about the message. */
        fun openDingPage(context: Context, fragment: Fragment, message: Message, chatter: Chatter, source: Int) {
            sendUrgent(context, message.id, listOf(chatter.id))
        }
    }

    class ChatDependency {
        /** Buzzes the members of a group about the message. */
        fun openGroupDingPage(activity: Activity?, fragment: Fragment, chatId: String, messageId: String, source: Int) {
            sendUrgent(activity ?: fragment.requireContext(), messageId, emptyList())
        }

        /** The chat from the server; null when it can't be had. */
        fun getChatById(chatId: String): Chat? = ChatService.chatService().getChatsByIds(listOf(chatId))[chatId]
    }

    /** Documents made for the chat pages. */
    class CcmDependency {
        /** Makes a document of [docType] from the template; the callback gets its url. */
        fun createDocByTemplate(templateId: String?, docType: String?, templateExtra: String?, callback: IGetDataCallback<String>) {
            val request = CreateDocByTemplateRequest.Builder().template_id(templateId).doc_type(docType).template_extra(templateExtra)
            SdkSender.asynSendRequestNonWrap(Command.CREATE_DOC_BY_TEMPLATE, request, callback) { CreateDocByTemplateResponse.ADAPTER.decode(it).url }
        }
    }

    /** Whether recalling is on and how long after sending a message can be recalled. */
    @AppConfig(key = "message_recall_config")
    class RecallConfig {
        @SerializedName("enabled")
        var enabled: Boolean = true

        /** The time limit in seconds; 0 or less: none. */
        @SerializedName("effective_seconds")
        var effectiveSeconds: Long = 24 * 3600L
    }

    class RecallDependency {
        fun getRecallConfig(): RecallConfig? = SettingManager.getInstance().get(RecallConfig::class.java)
    }

    /** The current user's custom stickers. */
    class StickerManager {
        fun repository(): IStickerRepository {
            val container = PassportContainer.getInstance()
            return container.getUserComponent(container.currentSession()).de().a(IStickerRepository::class.java)
        }

        fun getSticker(key: String?): Any? = key?.let { repository().getStickerByKey(it) }
    }

    /** Downloaded resources (e.g. animations) of the IM module, by key, in its resource directory. */
    class ResourceDependency {
        /** The resource's file path, or null when it is not downloaded. */
        fun getResource(key: String): String? {
            val file = java.io.File(java.io.File(com.ss.android.lark.utils.LarkContext.getApplication().cacheDir,
                com.ss.android.lark.im.base.ImResourceManager.getResourceDirName()), key)
            return if (file.exists()) file.path else null
        }
    }

    /** Buzz: the empty list buzzes every other member of the message's chat. */
    private fun sendUrgent(context: Context, messageId: String?, chatterIds: List<String?>) {
        val builder = CreateUrgentRequest.Builder().message_id(messageId).chatter_ids(chatterIds.filterNotNull()).urgent_type(0)
        SdkSender.asynSendRequestNonWrap(Command.CREATE_URGENT, builder, object : IGetDataCallback<CreateUrgentResponse> {
            override fun onSuccess(data: CreateUrgentResponse?) {
                UICallbackExecutor.execute { UDToast.show(context, R.string.Lark_Legacy_UrgentSent_Toast) }
            }

            override fun onError(err: ErrorResult?) {
                Log.e(TAG, "buzz of $messageId failed: $err")
                UICallbackExecutor.execute { UDToast.show(context, R.string.Lark_IM_NewPin_ActionFailedRetry_Toast) }
            }
        }) { CreateUrgentResponse.ADAPTER.decode(it) }
    }

    /** Opens the forward picker for the message in the context's activity. */
    @JvmStatic
    fun forwardMessage(context: Context, source: Int, message: Message, parentId: String) {
        val activity = context as? FragmentActivity ?: return
        val template = ForwardTemplateNew.create()
        template.forwardContent = SingleMessageForwardContent(message, parentId, message.chatId)
        template.displayMessage = message
        val fragment = ForwardNewFragment.newInstance(Bundle().apply { putParcelable("key_intent_forward_template_new", template) })
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss()
    }
}
