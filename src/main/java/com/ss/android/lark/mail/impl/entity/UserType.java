package com.ss.android.lark.mail.impl.entity;

/**
 * The kind of mail user an account belongs to: on the app's mail server, a third-party client, or
 * a user without a primary address.
 */
public enum UserType {
    NEW_USER,
    LARK_SERVER,
    OAUTH_CLIENT,
    EXCHANGE_CLIENT,
    NO_PRIMARY_ADDRESS_USER
}
