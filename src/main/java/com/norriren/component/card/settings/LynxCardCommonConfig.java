/*
 * Parses the message card common setting string into a JSON object kept whole in mConfig, plus its
 * trackDomains array; parse errors are logged and swallowed, never thrown.
 */
package com.norriren.component.card.settings;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.annotations.SerializedName;
import com.ss.android.lark.appsetting.annotation.AppConfig;
import com.ss.android.lark.log.Log;
import com.obralix.lark.component.logger.LarkLogger.ComponentLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@AppConfig(key = "msg_card_common_config", parse = "parseConfig")
public class LynxCardCommonConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("trackDomains")
    public JSONArray trackDomains;
    public JSONObject mConfig;

    static {
        Covode.recordClassIndex(54994);
    }

    public void parseConfig(String config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 94823).isSupported) {
            return;
        }
        try {
            mConfig = new JSONObject(config);
            // getJSONArray throws when trackDomains is absent or not an array, leaving the new
            // mConfig in place but trackDomains at its earlier value, null on a first parse.
            trackDomains = mConfig.getJSONArray("trackDomains");
        } catch (JSONException e) {
            ComponentLogger.setSourceLocation("modules/biz/openplatform/universalcard/", "LynxCardCommonConfig", "25");
            Log.e("LynxCardCommonConfig", e);
        }
    }
}
