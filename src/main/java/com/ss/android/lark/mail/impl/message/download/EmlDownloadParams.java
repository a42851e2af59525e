package com.ss.android.lark.mail.impl.message.download;

import java.io.File;

/**
 * A mail file (.eml) to download: its file id, and where to keep it.
 */
public class EmlDownloadParams {
    private String fileId;
    private String saveDir;
    private String fileName;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** The file the download is kept in: its name, else its id as an .eml. */
    public String getFilePath() {
        String name = fileName != null && !fileName.isEmpty() ? fileName : fileId + ".eml";
        return new File(saveDir, name).getPath();
    }
}
