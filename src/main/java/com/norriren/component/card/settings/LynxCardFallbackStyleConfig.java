/*
 * Keeps the fallback style setting as one JSON object parsed from the raw config string; a
 * malformed string is logged and styleJson keeps its previous value, null if never parsed.
 */
package com.norriren.component.card.settings;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.appsetting.annotation.AppConfig;
import com.ss.android.lark.log.Log;
import com.obralix.lark.component.logger.LarkLogger.ComponentLogger;

import org.json.JSONException;
import org.json.JSONObject;

@AppConfig(key = "open_card_fallback_style_config_mobile", parse = "parseConfig")
public class LynxCardFallbackStyleConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public JSONObject styleJson;

    static {
        Covode.recordClassIndex(54995);
    }

    /**
     * Each successful call replaces styleJson wholesale; nothing is merged with what an earlier
     * call stored.
     */
    public void parseConfig(String config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 94824).isSupported) {
            return;
        }
        try {
            styleJson = new JSONObject(config);
        } catch (JSONException e) {
            ComponentLogger.setSourceLocation("modules/biz/openplatform/universalcard/", "LynxCardFallbackStyleConfig", "24");
            Log.e("LynxCardFallbackStyleConfig", "parseConfig exception", e);
        }
    }
}
