package com.ss.android.lark.forwardv3

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.CreateChatRequest
import com.bytedance.lark.pb.im.v1.CreateChatResponse
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UIGetDataCallback
import com.ss.android.lark.biz.im.api.ChatBundle
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chatwindow.ChatWindowLauncher
import com.ss.android.lark.forwardv3.configuration.dto.StickImage
import com.ss.android.lark.image.ImageLoader
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo
import com.ss.android.lark.utils.LarkContext

/** What the forward module takes from the app: sticker thumbnails, and the forward router. */
object SquareStickerProvider {
    /** Shows stickers. */
    class Dependency {
        fun showSquareMessageStickerThumb(context: Context, imageView: ImageView, image: StickImage) {
            ImageLoader.with(context).load(image.key).override(image.width, image.height).into(imageView)
        }
    }

    private val dependency = Dependency()

    @JvmStatic
    fun getDependency(): Dependency = dependency

    /** Where the forward page goes: the chat forwarded to, the group it creates, what it tells the user. */
    object ForwardRouter {
        /** The key under which the picked members are handed to group creation. */
        const val createGroupSelectedDataKey = "create_group_selected_data"

        @JvmStatic
        fun getDependency(): ForwardRouter = this

        @JvmStatic
        fun getInstance(): ForwardRouter = this

        fun go2Chat(context: Context, chatId: String) {
            ChatWindowLauncher.getInstance().openChat(context, ChatBundle.builder().chatId(chatId).source("forward").build())
        }

        /** Tells the user they may not message the target. */
        fun showNoIMPermissionDialog(message: String?) {
            UDToast.show(LarkContext.getApplication(), message ?: "")
        }

        /** Creates a group chat of the members in the bundle; the callback gets the chat. */
        @Suppress("UNCHECKED_CAST")
        fun startCreateGroupWithFilter(context: Context?, bundle: Bundle, callback: IGetDataCallback<Chat>) {
            val members = bundle.getSerializable(createGroupSelectedDataKey) as? List<SearchBaseInfo> ?: emptyList()
            val request = CreateChatRequest.Builder().chatter_ids(members.map { it.id })
            SdkSender.asynSendRequestNonWrap(Command.CREATE_CHAT, request, UIGetDataCallback(object : IGetDataCallback<CreateChatResponse> {
                override fun onSuccess(data: CreateChatResponse?) {
                    val chat = Chat()
                    chat.id = data?.chat_id
                    chat.type = Chat.Type.GROUP
                    callback.onSuccess(chat)
                }

                override fun onError(err: ErrorResult) = callback.onError(err)
            })) { CreateChatResponse.ADAPTER.decode(it) }
        }
    }
}
