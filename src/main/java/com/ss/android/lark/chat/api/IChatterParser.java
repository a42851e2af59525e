package com.ss.android.lark.chat.api;

/** Reads server chatters into chatter entities. */
public interface IChatterParser {
}
