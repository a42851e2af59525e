package com.ss.android.lark.sticker.dto;

/** Where the image of a sticker lies on this device. */
public class StickerFileInfo {
    public String key;
    public String filePath;
    public String url;

    public String getKey() {
        return key;
    }

    public String getFilePath() {
        return filePath;
    }
}
