package com.ss.android.lark.chat.chatwindow.chat.newstruct.add.confirm.entity;

import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.icon.PinIcon;
import com.ss.android.lark.export.entity.UrlCardPreviewEntity;

/** A url about to be pinned: where it hangs (url and preview), with the title and icon it will show. */
public class ConfirmPinEntity {
    private final String tempId;
    private final HangPoint hangPoint;
    private String title;
    private PinIcon icon;

    public ConfirmPinEntity(String tempId, HangPoint hangPoint) {
        this.tempId = tempId;
        this.hangPoint = hangPoint;
    }

    /** The id that keys this pin in the create request until the server gives it its own. */
    public String getTempId() {
        return tempId;
    }

    public HangPoint getHangPoint() {
        return hangPoint;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PinIcon getIcon() {
        return icon;
    }

    public void setIcon(PinIcon icon) {
        this.icon = icon;
    }

    /** A url in the chat and the preview the server made of it. */
    public static class HangPoint {
        private final String url;
        private final UrlCardPreviewEntity urlCardPreviewEntity;

        public HangPoint(String url, UrlCardPreviewEntity urlCardPreviewEntity) {
            this.url = url;
            this.urlCardPreviewEntity = urlCardPreviewEntity;
        }

        public String getUrl() {
            return url;
        }

        public UrlCardPreviewEntity getUrlCardPreviewEntity() {
            return urlCardPreviewEntity;
        }
    }
}
