package com.ss.android.lark.mail.impl.utils.recipient;

/**
 * A recipient the compose page picked from the address search.
 */
public class SearchAddress {
}
