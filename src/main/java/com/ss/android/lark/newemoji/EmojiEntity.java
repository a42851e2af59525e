package com.ss.android.lark.newemoji;

import android.graphics.Bitmap;

/**
 * One emoji (or reaction) that EmojiMapManager knows: its key, the key of its image, the image once
 * loaded, and its easter egg when it has one.
 */
public class EmojiEntity {
    public final String emojiKey;
    public final String imageKey;
    public final EasterEgg easterEgg;
    public Bitmap imageRes;

    public EmojiEntity(String emojiKey, String imageKey, EasterEgg easterEgg) {
        this.emojiKey = emojiKey;
        this.imageKey = imageKey;
        this.easterEgg = easterEgg;
    }

    public boolean isEasterEgg() {
        return easterEgg != null;
    }

    public void setBitmap(Bitmap bitmap) {
        imageRes = bitmap;
    }
}
