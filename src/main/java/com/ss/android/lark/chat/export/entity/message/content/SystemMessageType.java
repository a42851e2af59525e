/*
 * System message kinds; SystemContent defaults to UNKNOWN and tests MY_AI_NEW_TOPIC.
 */
package com.ss.android.lark.chat.export.entity.message.content;

/** Kinds of system message. */
public enum SystemMessageType {
    UNKNOWN,
    USER_CHECK_OTHERS_TELEPHONE,
    SystemContent_CHECK_USER_PHONE_NUMBER,
    MY_AI_NEW_TOPIC
}
