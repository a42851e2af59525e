package com.ss.android.lark.chat.entity.message.content;

import com.ss.android.lark.chat.entity.image.ImageSet;
import com.ss.android.lark.chat.export.entity.message.Content;

/**
 * The body of a video message: the file (key, name, mime, paths, url), its cover, its length (ms)
 * and how far its upload or download has got.
 */
public class MediaContent extends Content {
    /** Where the video came from. */
    public enum Source {
        UNKNOWN, CAMERA, ALBUM
    }

    public String key = "";
    public String name = "";
    public String mime = "";
    public Source source = Source.UNKNOWN;
    public ImageSet imageSet = new ImageSet();
    public long duration;
    public int progress;
    /** The file as picked, the file as stored, and the file compressed for sending. */
    public String originPath = "";
    public String filePath = "";
    public String compressPath = "";
    public FileState fileState = FileState.INIT;
    public String url = "";
}
