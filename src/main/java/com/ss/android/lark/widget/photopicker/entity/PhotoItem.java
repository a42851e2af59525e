package com.ss.android.lark.widget.photopicker.entity;

import java.io.Serializable;

/**
 * One page of the photo preview: what to load (a url, a path or an image key), the message it
 * comes from, and whether it may be shown.
 */
public class PhotoItem implements Serializable {
    private Long id;
    private Serializable loadModel;
    private Serializable translateOriginModel;
    private String messageId;
    private boolean video;
    private Photo photo;
    private boolean hasPreviewPermission = true;
    private boolean receivePermission = true;

    public PhotoItem(Serializable loadModel) {
        this.loadModel = loadModel;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Object getLoadModel() {
        return loadModel;
    }

    /** The url the page shows: the load model as text. */
    public String getCurrentUrl() {
        return loadModel == null ? "" : loadModel.toString();
    }

    public Object getTranslateOriginModel() {
        return translateOriginModel;
    }

    public void setTranslateOriginModel(Serializable translateOriginModel) {
        this.translateOriginModel = translateOriginModel;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    /** The device file of a picked photo or video; null for one from a message. */
    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public boolean isHasPreviewPermission() {
        return hasPreviewPermission;
    }

    public void setHasPreviewPermission(boolean hasPreviewPermission) {
        this.hasPreviewPermission = hasPreviewPermission;
    }

    public boolean hasReceivePermission() {
        return receivePermission;
    }

    public void setReceivePermission(boolean receivePermission) {
        this.receivePermission = receivePermission;
    }
}
