package com.ss.android.lark.export.entity;

import java.io.Serializable;

/** A place in a message where a URL preview hangs: the URL and its preview id. */
public class PreviewHangPoint implements Serializable {
    private String previewId;
    private String url;
    /** The preview of the URL, once it is known. */
    private UrlCardPreviewEntity urlCardPreviewEntity;

    public String getPreviewId() {
        return previewId;
    }

    public void setPreviewId(String previewId) {
        this.previewId = previewId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public UrlCardPreviewEntity getUrlCardPreviewEntity() {
        return urlCardPreviewEntity;
    }

    public void setUrlCardPreviewEntity(UrlCardPreviewEntity urlCardPreviewEntity) {
        this.urlCardPreviewEntity = urlCardPreviewEntity;
    }
}
