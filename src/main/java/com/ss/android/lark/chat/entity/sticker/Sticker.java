package com.ss.android.lark.chat.entity.sticker;

/**
 * A custom sticker of the user: its id, the key of its image and the image's size. Stickers sort
 * by their position in the user's list.
 */
public class Sticker implements Comparable<Sticker> {
    public String stickerId;
    public String originImageKey;
    public int width;
    public int height;
    public int position;

    public Sticker() {
    }

    public Sticker(String stickerId, String originImageKey, int width, int height, int position) {
        this.stickerId = stickerId;
        this.originImageKey = originImageKey;
        this.width = width;
        this.height = height;
        this.position = position;
    }

    public String getOriginImageKey() {
        return originImageKey;
    }

    @Override
    public int compareTo(Sticker other) {
        return Integer.compare(position, other.position);
    }
}
