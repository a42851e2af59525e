/*
 * Lists the actions a message menu can hold; interceptors judge each action by this type, groups
 * order them and map them to submenu entries, and reaction infos name them.
 */
package com.ss.android.lark.biz.im.extension.message_action;

/** The actions of a message's menu. */
public enum MessageActionType {
    ADD_REACTION,
    REPLY,
    REPLY_IN_THREAD,
    FORWARD,
    FORWARD_REPLY_IN_THREAD,
    COPY,
    COPY_MESSAGE_LINK,
    COPY_URL_LINK,
    RECALL,
    REEDIT,
    DELETE,
    DING,
    PIN,
    PIN_TO_TOP,
    CHAT_PIN,
    ADD_FLAG,
    ADD_TO_FAVORITE,
    ADD_TASK,
    ADD_STICKER,
    IMAGE_TO_STICKER,
    MULTI_SELECT,
    SHORTCUTS,
    MEEGO,
    BACK_TO_CHAT,
    MUTE_PLAY_VIDEO,
    TOGGLE_AUDIO_TO_TEXT,
    TOGGLE_URL_PREVIEW,
    MY_AI_UP_VOTE,
    MY_AI_DOWN_VOTE
}
