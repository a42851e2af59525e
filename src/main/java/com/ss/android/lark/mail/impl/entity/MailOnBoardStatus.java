package com.ss.android.lark.mail.impl.entity;

/**
 * How far the user has got in setting up mail.
 */
public enum MailOnBoardStatus {
    UNKNOWN,
    ACTIVE,
    SOFT_INPUT,
    INACTIVE
}
