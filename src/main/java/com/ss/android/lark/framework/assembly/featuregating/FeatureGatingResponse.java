package com.ss.android.lark.framework.assembly.featuregating;

import com.bytedance.covode.number.Covode;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the settings response: only the top-level "data" object is kept, and
 * getSettingsFGMap reads its boolean entries.
 */
public class FeatureGatingResponse {
    @SerializedName("data")
    public JsonObject data;

    static {
        Covode.recordClassIndex(92264);
    }
}
