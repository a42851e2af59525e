package com.ss.android.lark.search.impl.func.global.search.entity;

/** The chatters that a result hands to a chatter filter. */
public class ChatFilterEntities extends SearchContentInfo {
}
