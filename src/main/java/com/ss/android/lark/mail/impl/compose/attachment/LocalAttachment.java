package com.ss.android.lark.mail.impl.compose.attachment;

/**
 * An attachment of the draft being composed.
 */
public class LocalAttachment {
}
