package com.ss.android.lark.watermark.mysterious;

import com.ss.android.lark.watermark.dto.WatermarkInfo;

/**
 * The watermark with its style: the image of the hidden watermark, opacity in light and dark
 * mode, font size, rotation and density (0 low, 1 normal, 2 high).
 */
public class MysteriousWatermarkInfo extends WatermarkInfo {
    private String imageUrl;
    public float alpha;
    public float opacity;
    public float dark_opacity;
    public int font_size;
    public int rotate_angle;
    public int density;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
