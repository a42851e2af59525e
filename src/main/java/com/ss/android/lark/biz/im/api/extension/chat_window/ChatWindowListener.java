package com.ss.android.lark.biz.im.api.extension.chat_window;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.lark.biz.im.api.extension.message.MultiSelectInterceptor;
import com.ss.android.lark.biz.im.api.message.extension.MessageExtension;
import com.ss.android.lark.chat.vo.ChatMessageVO;

import java.util.List;
import java.util.Map;

/** The chat window as its extensions drive it. */
public interface ChatWindowListener {
    /** Shows the keyboard panel of the given type (a View visibility constant hides it). */
    void updatePanel(int panel);

    /** The last message position of the current AI round changed. */
    void onRoundLastPositionChanged(int roundLastPosition);

    /** The extensions the message list hands its cells, by class. */
    default void setMessageExtensions(Map<Class<? extends MessageExtension>, MessageExtension> extensions) {
        for (Map.Entry<Class<? extends MessageExtension>, MessageExtension> entry : extensions.entrySet()) {
            registerExtension(getExtensionRegistry(), entry.getKey(), entry.getValue());
        }
    }

    /** Where the message list keeps its extensions. */
    ExtensionRegistry getExtensionRegistry();

    void addPlugin(Plugin plugin);

    void setMultiSelectInterceptor(MultiSelectInterceptor interceptor);

    void addCallback(Callback callback);

    void addFilter(MessageFilter<Object> filter);

    /** Told when a filter held something back. */
    void notifyFiltered();

    /** Redraws the messages of these ids. */
    void refreshMessages(List<String> messageIds);

    /** Scrolls to the last message, setting the keyboard panel as in updatePanel. */
    void scrollToBottom(int panel);

    void scrollToPosition(int position);

    /** The messages the list shows. */
    LiveData<List<ChatMessageVO<?>>> messagesLiveData();

    RecyclerView getChatRecyclerView();

    /** Told when the message list is ready. */
    interface Callback {
        void onReady();
    }

    /** A piece the message list takes in. */
    interface Plugin {
    }

    interface ExtensionRegistry {
        <T extends MessageExtension> void register(Class<T> type, T extension);
    }

    @SuppressWarnings("unchecked")
    static <T extends MessageExtension> void registerExtension(ExtensionRegistry registry, Class<T> type, MessageExtension extension) {
        registry.register(type, (T) extension);
    }
}
