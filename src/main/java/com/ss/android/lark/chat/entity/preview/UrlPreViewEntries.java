package com.ss.android.lark.chat.entity.preview;

/** The URLs of a text whose previews are asked for. */
public class UrlPreViewEntries {
}
