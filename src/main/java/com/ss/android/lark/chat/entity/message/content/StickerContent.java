package com.ss.android.lark.chat.entity.message.content;

import com.ss.android.lark.chat.export.entity.message.Content;

/** The body of a sticker message: the sticker's image key and size, its set, and whether the user has added it. */
public class StickerContent extends Content {
    public String key;
    public String stickerId;
    public int width;
    public int height;
    public String stickerSetId;
    public boolean isAdded;
    /** Whether the sticker's pack is free or was bought; unpaid stickers cannot be forwarded. */
    public boolean isPaid = true;
}
