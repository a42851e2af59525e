package com.ss.android.lark.biz.core.api.watermark;

import com.ss.android.lark.watermark.dto.WatermarkInfo;

/** Told when the watermark's content or style changes. */
public interface WatermarkCallback {
    void onWatermarkInfoChanged(WatermarkInfo watermarkInfo);
}
