package com.ss.android.lark.biz.im.api.extension.chat_window;

import android.widget.EditText;

import com.ss.android.lark.chat.entity.keyboard.KeyboardItem;
import com.ss.android.lark.keyboard.Keyboard;

import kotlinx.coroutines.Deferred;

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

    /** Holds the input while the user confirms what a quick action put there. */
    interface InputStateHolder {
        /** Completes with true when the user confirms the state (a quick action's text), false when not. */
        Deferred<Boolean> awaitConfirm(Object state);
    }

    /** The keyboard the hook sits on, as far as extensions reach it: its view's input field. */
    interface KeyboardRef {
        KeyboardViewRef getKeyboardView();
    }

    interface KeyboardViewRef {
        EditText getInputView();
    }

    /** Registers an item that the keyboard sends with, under its key; a hook that sends none ignores it. */
    default void registerItem(String key, KeyboardItem item) {
    }

    /** The input's state holder, or null when the keyboard has none. */
    default InputStateHolder getInputStateHolder() {
        return null;
    }

    /** The keyboard, or null before it is created. */
    default KeyboardRef getKeyboard() {
        return null;
    }
}
