package com.ss.android.lark.export.entity;

import com.ss.android.lark.export.entity.preview.UrlInlinePreviewEntity;

import java.io.Serializable;

/** A URL's preview: how it shows inline, and the card it may show below the text. */
public class UrlCardPreviewEntity implements Serializable {
    private final String previewId;
    private final UrlInlinePreviewEntity inlineEntity;
    private final Object cardEntity;

    public UrlCardPreviewEntity(String previewId, UrlInlinePreviewEntity inlineEntity, Object cardEntity) {
        this.previewId = previewId;
        this.inlineEntity = inlineEntity;
        this.cardEntity = cardEntity;
    }

    public String getPreviewId() {
        return previewId;
    }

    public UrlInlinePreviewEntity getInlineEntity() {
        return inlineEntity;
    }

    /** The card shown below the text, if the URL has one. */
    public Object getCardEntity() {
        return cardEntity;
    }
}
