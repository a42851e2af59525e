/*
 * Settings config under "fg_use_config" holding feature-gating limits, read by
 * FeatureGatingModuleDependency through SettingManager.
 */
package com.ss.android.lark.framework.assembly.featuregating;

import com.bytedance.covode.number.Covode;
import com.google.gson.annotations.SerializedName;
import com.ss.android.lark.appsetting.annotation.AppConfig;

import java.io.Serializable;

@AppConfig(key = "fg_use_config")
public class FeatureGatingUseSettingConfig implements Serializable {
    /**
     * The initializers 10 and 50 are the values an instance holds before any setting data is
     * applied.
     */
    @SerializedName("fg_keys_capacity")
    public int fgKeyCapacity = 10;
    @SerializedName("fg_memory_limit")
    public int fgMemoryLimit = 50;

    static {
        Covode.recordClassIndex(92263);
    }
}
