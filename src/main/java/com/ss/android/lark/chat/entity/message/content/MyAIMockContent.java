package com.ss.android.lark.chat.entity.message.content;

import com.ss.android.lark.chat.export.entity.message.Content;

/** The body of a message MyAI shows locally before the server has one (a placeholder answer). */
public class MyAIMockContent extends Content {
    public String text = "";
}
