/*
 * Reads the message card time format setting, pulling two nested objects out of the raw JSON
 * string: per-locale formats and translation formats. Both are optional, so only a malformed
 * top-level string reaches the catch block, which logs and leaves both fields as they were.
 */
package com.norriren.component.card.settings;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.annotations.SerializedName;
import com.ss.android.lark.appsetting.annotation.AppConfig;
import com.ss.android.lark.log.Log;
import com.obralix.lark.component.logger.LarkLogger.ComponentLogger;

import org.json.JSONException;
import org.json.JSONObject;

@AppConfig(key = "messagecard_time_format_i18n_config", parse = "parseConfig")
public class LynxMsgCardTimeFormatConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("locale_language_format_pc")
    public JSONObject localeLanguageFormat;

    @SerializedName("translate_format_pc")
    public JSONObject translateFormat;

    static {
        Covode.recordClassIndex(54996);
    }

    public void parseConfig(String config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 94825).isSupported) {
            return;
        }
        try {
            JSONObject configJson = new JSONObject(config);
            // optJSONObject yields null when the key is missing or holds a non-object, so a
            // partial config nulls that field instead of failing the parse.
            localeLanguageFormat = configJson.optJSONObject("locale_language_format_pc");
            translateFormat = configJson.optJSONObject("translate_format_pc");
        } catch (JSONException e) {
            ComponentLogger.setSourceLocation("modules/biz/openplatform/universalcard/", "LynxMsgCardTimeFormatConfig", "30");
            Log.e("TimeFormatConfig", "parseConfig exception", e);
        }
    }
}
