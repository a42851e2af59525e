package com.ss.android.lark.mail.impl.entity;

/**
 * A file on the device, by its path and the name it is shown under.
 */
public class DownloadedFile {
    private final String path;
    private final String name;

    public DownloadedFile(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
