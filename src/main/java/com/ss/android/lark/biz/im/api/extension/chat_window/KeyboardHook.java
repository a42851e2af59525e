package com.ss.android.lark.biz.im.api.extension.chat_window;

import com.ss.android.lark.chat.entity.keyboard.KeyboardItem;
import com.ss.android.lark.keyboard.Keyboard;

/** Lets an extension take part in what the chat keyboard does. */
public interface KeyboardHook {
    /** Decides which keyboard items are offered. */
    interface Interceptor {
        boolean isAllowed(KeyboardItem item);

        String getIdentifier();
    }

    /** Told about the keyboard's life. */
    interface Listener {
        default void onKeyboardCreated(Keyboard keyboard) {
        }

        /** The user sends what the keyboard holds. */
        default void onSend(Keyboard keyboard) {
        }
    }

    /** Told about what the user does in the keyboard. */
    interface Callback {
    }

    void addInterceptor(Interceptor interceptor);

    void addListener(Listener listener);

    void addCallback(Callback callback);
}
