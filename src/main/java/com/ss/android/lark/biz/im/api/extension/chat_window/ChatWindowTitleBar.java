package com.ss.android.lark.biz.im.api.extension.chat_window;

/** A chat window's title bar, to which extensions add items. */
public interface ChatWindowTitleBar {
    ItemContainer getItemContainer();

    interface ItemContainer {
        /** item: a title bar item view model. */
        void addItem(Object item);
    }
}
