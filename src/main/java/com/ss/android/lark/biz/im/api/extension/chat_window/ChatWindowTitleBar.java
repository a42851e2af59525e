package com.ss.android.lark.biz.im.api.extension.chat_window;

/** A chat window's title bar, to which extensions add items. */
public interface ChatWindowTitleBar {
    ItemContainer getItemContainer();

    /** The title bar's action buttons, whose actions extensions may intercept. */
    ActionGroup getActionBar();

    /** The title bar's menu actions, likewise. */
    ActionGroup getActionMenu();

    interface ItemContainer {
        /** item: a title bar item view model. */
        void addItem(Object item);
    }

    interface ActionGroup {
        void addInterceptor(ActionInterceptor<TitleBarActionKey> interceptor);
    }
}
