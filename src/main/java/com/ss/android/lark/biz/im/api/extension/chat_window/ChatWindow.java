package com.ss.android.lark.biz.im.api.extension.chat_window;

import android.content.Context;
import android.view.View;

import com.ss.android.lark.biz.im.extension.chat_window.keyboard_top.ExtendType;
import com.ss.android.lark.chat.entity.message.MessageParams;
import com.ss.android.lark.chat.vo.ChatMessageVO;

import java.util.List;

/** A chat window as its extensions see it. */
public interface ChatWindow {
    Context getContext();

    /** The window that hosts the chat. */
    ChatWindowListener getHost();

    ChatWindowListener getWindowContext();

    ChatWindowTitleBar getTitleBar();

    KeyboardHook getKeyboardHook();

    /** The window's message list, or null before it has one. */
    ChatWindowListener getMessageList();

    /** Sends messages into the window's chat, or null when the window can't send. */
    default MessageSender getMessageSender() {
        return null;
    }

    /** The window's chat list (its recycler view), or null. */
    default ChatWindowListener getChatListener() {
        return getMessageList();
    }

    /** The bar above the keyboard that extensions fill, or null. */
    default TopExtensionComponent getTopExtensionComponent() {
        return null;
    }

    /** The window's keyboard, or null. */
    default KeyboardComponent getKeyboardComponent() {
        return null;
    }

    /** The bar of a My AI chat's tools and new-topic marker, or null. */
    default ToolStickerBar getToolStickerBar() {
        return null;
    }

    interface ToolStickerBar {
        /** Shows the new-topic message; beforeRoundEnd: it came before the round's last message. */
        void showNewTopic(ChatMessageVO<?> message, boolean beforeRoundEnd, long aiChatModeId);

        void updateTools(List<String> toolIds, boolean beforeRoundEnd, long aiChatModeId);

        void show();

        void hide();
    }

    interface MessageSender {
        void send(MessageParams.Builder<?, ?> params);
    }

    interface TopExtensionComponent {
        /** Shows the extension's view in the bar. */
        void bindExtensionView(TopExtensionView<?> view);

        /** data: what the bar shows for the extension of that type. */
        void updateExtensionData(ExtendType type, Object data);
    }

    /** An extension's view in the bar above the keyboard, and the data it shows. */
    interface TopExtensionView<T> {
        View createView(Context context);

        void updateData(T data);
    }

    interface KeyboardComponent {
        /** Shows the keyboard after delayMillis, with the soft input when showIme. */
        void showKeyboard(long delayMillis, boolean showIme);
    }
}
