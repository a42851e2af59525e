/*
 * A mutable holder with plain getters and setters; nothing checks or links the two text fields.
 */
package com.ss.android.lark.watermark.dto;

/** The watermark's text, as drawn, and whether the global watermark is on. */
public class WatermarkInfo {
    /**
     * Both texts start empty, so a new instance, as WatermarkServiceImpl returns when the provider
     * has none, reads as no text.
     */
    private String watermarkContent = "";
    private String content = "";
    private boolean isGlobalWatermark;

    public String getWatermarkContent() {
        return watermarkContent;
    }

    public void setWatermarkContent(String watermarkContent) {
        this.watermarkContent = watermarkContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isGlobalWatermark() {
        return isGlobalWatermark;
    }

    public void setGlobalWatermark(boolean globalWatermark) {
        isGlobalWatermark = globalWatermark;
    }
}
