package com.ss.android.lark.chat.chatwindow.biz.component.keyboard

import com.ss.android.lark.biz.im.api.extension.model.IndexedPair
import com.ss.android.lark.chat.chatwindow.biz.component.funckeyboard.FuncKeyboard
import com.ss.android.lark.chat.chatwindow.biz.component.keyboard.coordinate.MessageListAnimationContainer
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.MessageListComponent
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.entity.message.ChatMessage
import com.ss.android.lark.keyboard.IKeyBoard

/**
 * The chat's keyboard events over its message list (in its animation container) and input field:
 * the list moves and scrolls as the keyboard shows and hides, while the function keyboard shows;
 * a draft's text goes to the field, and the messages of a re-edit show again.
 */
class ChatWindowKeyboardEventHandler(
    private val container: MessageListAnimationContainer,
    private val messageList: MessageListComponent,
    private val input: ChatInputKeyboardPlugin,
    private val funcKeyboard: FuncKeyboard
) : ChatKeyboardEventHandler() {
    override fun onGetMessageListAnimationContainer() = container

    override fun isInputAllowed() = funcKeyboard.isFuncKeyboardShown()

    override fun getCurrentCell(): MessageCell? = messageList.cell

    override fun updateMessages(updateMsgs: List<IndexedPair<String, ChatMessage>>) = messageList.refreshMessages(updateMsgs.map { it.key })

    override fun updateDraftText(text: String) {
        input.keyboard?.getPanel()?.editText?.setText(text)
    }

    override fun scrollToMessageById(reEditMsgId: String?): Boolean {
        val position = messageList.getMessages().indexOfFirst { it.messageId == reEditMsgId }
        messageList.scrollToPosition(position)
        return position >= 0
    }

    override fun scrollToBottom() = messageList.scrollToPosition(messageList.getMessages().size - 1)

    /** A new message's state scrolls the list to its end. */
    override fun shouldHandleDefault() = true

    override fun getDefaultStateCode() = ChatInputKeyboardPlugin.NEW_MESSAGE_STATE

    override fun isPanelShowing(keyboard: IKeyBoard) = keyboard.imeWrapper.isPanelVisible()
}
