package com.ss.android.lark.biz.im.api;

/** Which of a chatter's names to show. */
public enum ChatterNameDisplayRule {
    /** The chatter's own name. */
    NAME,
    /** The alias the user gave, else the nickname in the chat, else the name. */
    ALIAS_NICKNAME_NAME
}
