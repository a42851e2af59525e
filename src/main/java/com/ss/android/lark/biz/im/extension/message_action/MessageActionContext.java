package com.ss.android.lark.biz.im.extension.message_action;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.lark.biz.im.extension.PageType;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.chat.entity.message.Message;
import com.ss.android.lark.chat.entity.message.MessageInfo;
import com.ss.android.lark.chat.model.ChatMessage;

import java.util.Map;

/** Everything a message menu action may need: the message, its chat, and the page it is on. */
public interface MessageActionContext {
    Context getContext();

    Activity getActivity();

    Fragment getFragment();

    LifecycleOwner getLifecycleOwner();

    PageType getPageType();

    /** The page itself, as the page's handlers take it. */
    Object getPage();

    Chat getChat();

    /** The sender of the message. */
    Chatter getChatter();

    /** The message's view object. */
    ChatMessage<?> getMessageVO();

    /** The same view object, under the name older actions use. */
    ChatMessage<?> getMessage();

    ChatMessage<?> getChatMessage();

    MessageInfo getMessageInfo();

    /** The data the menu was opened on; usually a MessageInfo. */
    Object getMessageEntity();

    Message.Type getMessageType();

    /** The position of the message in its list. */
    int getPosition();

    RecyclerView.ViewHolder getViewHolder();

    RecyclerView.Adapter<?> getAdapter();

    /** The view the menu is anchored to. */
    View getAnchorView();

    /** The chat window's push container. */
    Object getPushContainer();

    Object getContainer();

    Object getChatPushContainer();

    /** What the page's action handlers need. */
    Object getHandlerContext();

    /** The page's menu configuration. */
    MenuConfig getMenuConfig();

    /** The data the page's menu was built from. */
    MenuData getMenuData();

    /** The selection of multi-select mode, handed to the multi-select handler. */
    Object getMultiSelectData();

    /** The chat mode, as the chat mode checks take it. */
    int getMode();

    /** Whether the page shows the older menu style. */
    boolean isLegacyStyle();

    /** Whether the message is in a thread. */
    boolean getThreadFlag();

    /** A service of the page, by its class. */
    <T> T getService(Class<T> serviceClass);

    /** Marks ding on the message with the page's ding data. */
    void handleDing(Object dingData);

    /** Removes the actions from the menu that is being built. */
    void hideActions(Map<MessageActionType, ?> actions);

    interface MenuConfig {
        boolean isDingEnabled();

        Object getDingData();
    }

    interface MenuData {
        Object getForwardData();
    }
}
