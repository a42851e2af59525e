/*
 * Host callbacks the feature-gating module needs: context and user id, settings defaults and
 * capacity and memory limits, login-status registration, data fetching and event reporting.
 * FeatureGatingModule obtains one implementation through ClaymoreServiceLoader.
 */
package com.ss.android.lark.featuregating.dependency;

import android.content.Context;

import com.bytedance.covode.number.Covode;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.featuregating.interfaces.LoginStatusListener;

import java.util.Map;

import org.json.JSONObject;

public interface FeatureGatingDependency {
    /**
     * Initializing this constant runs begin$() when the interface is initialized.
     */
    boolean begin$ = begin$();

    boolean getSettingsDefaultValue(String str);

    int getFgKeyCapacity();

    void registerLoginStatusChangeListener(LoginStatusListener loginStatusListener);

    void fetchFeatureGatingData();

    void sendEvent(String str, JSONObject jSONObject);

    boolean isMakeUserOnlineStart();

    int getFgMemoryLimit();

    /**
     * Settings feature-gating data comes back through the callback as a key-to-boolean map rather
     * than as a return value.
     */
    void fetchAndUpdateSettingsFGData(Context context, IGetDataCallback<Map<String, Boolean>> iGetDataCallback);

    Context getContext();

    String getUserId();

    static boolean begin$() {
        Covode.recordClassIndex(87539);
        return true;
    }
}
