package com.ss.android.lark.biz.im.api.extension.chat_window;

/** The chat window as its extensions drive it. */
public interface ChatWindowListener {
    /** Shows the keyboard panel of the given type (a View visibility constant hides it). */
    void updatePanel(int panel);

    /** The last message position of the current AI round changed. */
    void onRoundLastPositionChanged(long roundLastPosition);

    /** Told when the message list is ready. */
    interface Callback {
        void onReady();
    }
}
