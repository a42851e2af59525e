/*
 * Device thresholds and model lists read by UniversalCardUtil.enableThumbImage. An absent int
 * field stays 0, so no score of zero or more falls below the minimum, and every width meets the
 * maximum, which turns thumbnails off.
 */
package com.norriren.component.card.settings;

import com.bytedance.covode.number.Covode;
import com.google.gson.annotations.SerializedName;
import com.ss.android.lark.appsetting.annotation.AppConfig;

import java.util.List;

@AppConfig(key = "msgcard_img_memory_opt_device_config")
public class MsgCardImgMemoryOptConfig {
    @SerializedName("maxScreenWidthForThumb")
    public int maxScreenWidthForThumb;

    @SerializedName("minOverallScore")
    public int minOverallScore;

    @SerializedName("whiteList")
    public List<String> whiteList;

    @SerializedName("blackList")
    public List<String> blackList;

    static {
        Covode.recordClassIndex(54997);
    }
}
