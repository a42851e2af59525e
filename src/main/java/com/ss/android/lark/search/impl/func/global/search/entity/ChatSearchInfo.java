package com.ss.android.lark.search.impl.func.global.search.entity;

/** The chatters that a result hands to a "with" filter. */
public class ChatSearchInfo extends SearchContentInfo {
}
