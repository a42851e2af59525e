/*
 * Builds page-readable JSONObjects. Language infos become objects with "language" and "name" keys,
 * and translate configs become objects with "targetLanguage" and "autoTranslate" keys. The list
 * form applies the single conversion to each element.
 */
package com.ss.android.lark.platform.browser;

import com.ss.android.lark.setting.api.entity.ParcelableLanguageInfo;
import com.ss.android.lark.setting.api.entity.ParcelableTranslateSettingConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Converts the app's language and translation settings into the JSON that pages read. */
public class EasterEggStatistics {
    /**
     * A null info throws NullPointerException here, which is why the list conversion skips null
     * elements first.
     */
    public static JSONObject convertLanguageInfo(ParcelableLanguageInfo info) {
        JSONObject json = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null tag or name leaves
            // that field out.
            json.put("language", info.getLanguageTag());
            json.put("name", info.getDisplayName());
        } catch (JSONException ignored) {
            // string values always fit
        }
        return json;
    }

    public static List<JSONObject> convertLanguageInfoList(List<ParcelableLanguageInfo> list) {
        List<JSONObject> result = new ArrayList<>();
        // A null list gives an empty list, never null. For example, [en, null, ja] gives two
        // objects.
        if (list != null) {
            for (ParcelableLanguageInfo info : list) {
                if (info != null) {
                    result.add(convertLanguageInfo(info));
                }
            }
        }
        return result;
    }

    public static JSONObject convertTranslateSettingConfig(ParcelableTranslateSettingConfig config) {
        JSONObject json = new JSONObject();
        try {
            json.put("targetLanguage", config.getTargetLanguage());
            json.put("autoTranslate", config.isAutoTranslate());
        } catch (JSONException ignored) {
            // plain values always fit
        }
        return json;
    }
}
