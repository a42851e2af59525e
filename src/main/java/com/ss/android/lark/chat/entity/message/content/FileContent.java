/*
 * Holds a file message's transfer and access state on top of what BaseFileContent carries: the
 * file's type and local path, where its upload or download stands (state, progress, speed),
 * whether it is encrypted, what the user may do with it, and who last changed it and when. Its URL
 * previews live in a map of its own, keyed by preview id. Every member is a plain getter or setter
 * pair with no checks, so any value, including null, is stored as given.
 */
package com.ss.android.lark.chat.entity.message.content;

import com.ss.android.lark.export.entity.PreviewHangPoint;

import java.util.HashMap;
import java.util.Map;

/** A file message's content. */
public class FileContent extends BaseFileContent<FileContent> {
    private String mime;
    private String filePath;
    /**
     * A new content starts at INIT, before any upload or download.
     */
    private FileState fileState = FileState.INIT;
    /**
     * No range is enforced here; callers decide what scale the number uses.
     */
    private int progress;
    private long speed;
    private boolean encrypted;
    /**
     * Starts empty rather than null; the getter hands out this map itself, so changes made through
     * it change this content.
     */
    private Map<String, PreviewHangPoint> previewHangPoints = new HashMap<>();
    /**
     * Starts at NORMAL, meaning neither download nor preview is blocked.
     */
    private FileAbility fileAbility = FileAbility.NORMAL;
    /**
     * Paired with lastUpdateChatterName; the two are set separately, so they can disagree.
     */
    private long lastUpdateTime;
    private String lastUpdateChatterName;

    /** What may be done with the file. */
    public enum FileAbility {
        NORMAL,
        CAN_NOT_DOWNLOAD,
        CAN_NOT_PREVIEW
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public FileState getFileState() {
        return fileState;
    }

    public void setFileState(FileState fileState) {
        this.fileState = fileState;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /** Bytes per second of the running transfer. */
    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public Map<String, PreviewHangPoint> getPreviewHangPoints() {
        return previewHangPoints;
    }

    public void setPreviewHangPoints(Map<String, PreviewHangPoint> previewHangPoints) {
        this.previewHangPoints = previewHangPoints;
    }

    public FileAbility getFileAbility() {
        return fileAbility;
    }

    public void setFileAbility(FileAbility fileAbility) {
        this.fileAbility = fileAbility;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getLastUpdateChatterName() {
        return lastUpdateChatterName;
    }

    public void setLastUpdateChatterName(String lastUpdateChatterName) {
        this.lastUpdateChatterName = lastUpdateChatterName;
    }
}
