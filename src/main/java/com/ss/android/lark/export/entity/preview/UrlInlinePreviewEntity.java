/*
 * Holds how a URL shows inline, and is made only through its nested Builder, whose setters each
 * store one value and return the builder for chaining. build copies all seven values into a new
 * entity whose fields are final. Any value never set stays null, and neither class checks
 * anything, so readers must be ready for a null title, url, icon key, icon, header or image.
 */
package com.ss.android.lark.export.entity.preview;

import java.io.Serializable;

/** How a URL is shown inline in text: its title and icon instead of the raw link. */
public class UrlInlinePreviewEntity implements Serializable {
    private final String previewId;
    private final String title;
    private final Url url;
    private final String netIconKey;
    private final UDIcon udIcon;
    private final HeaderInfo headerInfo;
    /**
     * Held as a plain Object, so a reader must cast it before use; nothing here checks what type
     * it is.
     */
    private final Object passThroughImage;

    /**
     * Copies the builder's values at this moment, so later calls on the same builder do not change
     * an entity already built; the Url, icon and header objects are shared by reference, not
     * copied.
     */
    private UrlInlinePreviewEntity(Builder builder) {
        this.previewId = builder.previewId;
        this.title = builder.title;
        this.url = builder.url;
        this.netIconKey = builder.netIconKey;
        this.udIcon = builder.udIcon;
        this.headerInfo = builder.headerInfo;
        this.passThroughImage = builder.passThroughImage;
    }

    public String getPreviewId() {
        return previewId;
    }

    public String getTitle() {
        return title;
    }

    public Url getUrl() {
        return url;
    }

    /** The key of the icon image to load; null for none. */
    public String getNetIconKey() {
        return netIconKey;
    }

    /** A design-system icon, when the preview uses one. */
    public UDIcon getUdIcon() {
        return udIcon;
    }

    public HeaderInfo getHeaderInfo() {
        return headerInfo;
    }

    public Object getPassThroughImage() {
        return passThroughImage;
    }

    /**
     * One builder can be reused: each build makes a new entity from whatever values the builder
     * holds at that time.
     */
    public static class Builder {
        private String previewId;
        private String title;
        private Url url;
        private String netIconKey;
        private UDIcon udIcon;
        private HeaderInfo headerInfo;
        private Object passThroughImage;

        public Builder previewId(String previewId) {
            this.previewId = previewId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder url(Url url) {
            this.url = url;
            return this;
        }

        public Builder netIconKey(String netIconKey) {
            this.netIconKey = netIconKey;
            return this;
        }

        public Builder udIcon(UDIcon udIcon) {
            this.udIcon = udIcon;
            return this;
        }

        public Builder headerInfo(HeaderInfo headerInfo) {
            this.headerInfo = headerInfo;
            return this;
        }

        public Builder passThroughImage(Object passThroughImage) {
            this.passThroughImage = passThroughImage;
            return this;
        }

        /**
         * Performs no validation, so an entity with no fields set is still returned.
         */
        public UrlInlinePreviewEntity build() {
            return new UrlInlinePreviewEntity(this);
        }
    }
}
