package com.ss.android.lark.chat.entity.message.content;

/** The body of a text message (rich text, with the URL previews hung on it). */
public class TextContent extends BaseTextContent<TextContent> {
}
