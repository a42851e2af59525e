package com.ss.android.lark.larkconfig.export;

/** The configuration of an app's entries in the feed. */
public class FeedAppConfig {
}
