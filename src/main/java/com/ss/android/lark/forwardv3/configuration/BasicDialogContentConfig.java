package com.ss.android.lark.forwardv3.configuration;

/** What the forward dialog shows of the content being forwarded. */
public class BasicDialogContentConfig {
}
