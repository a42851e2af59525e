/*
 * Exposes the video-chat content renderer to the IM extension system. The Unit parameter carries
 * nothing, and each call returns a one-element list holding a new VideoChatContentRenderer.
 */
package com.ss.android.lark.integrator.im

import com.ss.android.lark.biz.im.api.extension.ExtensionProvider
import com.ss.android.lark.biz.im.api.extension.content.MessageContentRenderer
import com.ss.android.lark.chat.export.entity.message.Content

class VideoChatContentListProvider : ExtensionProvider<Unit, Collection<MessageContentRenderer<out Content>>> {
    override fun getContentProviders(param: Unit): Collection<MessageContentRenderer<out Content>> {
        return listOf(VideoChatContentRenderer())
    }
}
