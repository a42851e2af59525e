/*
 * Feature-gating query and update contract. It extends ChatWindowHost with overloads that take an
 * extra boolean, with cross-user and NoUser checks, with settings-driven change notifications and
 * with cache and key inspection. FeatureGatingModule.getFeatureGatingService returns
 * FeatureGatingManager's instance as this type.
 */
package com.ss.android.lark.featuregating.interfaces;

import com.bytedance.covode.number.Covode;
import com.ss.android.lark.featuregatingapi.service.ChatWindowHost;
import com.ss.android.lark.featuregatingapi.service.FeatureGatingUpdateListener;

import java.util.Map;
import java.util.Set;

public interface IFeatureGatingService extends ChatWindowHost {
    /**
     * Initializing this constant runs begin$() when the interface is initialized.
     */
    boolean begin$ = begin$();

    Set<String> getRuntimeFGSPCache(String str, String str2);

    Set<String> getSettingsFGKeys();

    Map<String, Boolean> getUsedFGMap(String str, String str2);

    boolean isAcrossUserEnable(String str);

    @Override // com.ss.android.lark.featuregatingapi.service.ChatWindowHost
    boolean isCurrentEnable(String str);

    boolean isCurrentEnable(String str, boolean z);

    @Override // com.ss.android.lark.featuregatingapi.service.ChatWindowHost
    boolean isEnable(String str);

    boolean isEnable(String str, boolean z);

    boolean isNoUserEnable(String str);

    /**
     * Settings updates arrive as a key-to-boolean map plus a string, with separate methods for the
     * regular set and the NoUser set.
     */
    void notifySettingsFGChanged(Map<String, Boolean> map, String str);

    void notifySettingsFGNoUserChanged(Map<String, Boolean> map, String str);

    void reload();

    static boolean begin$() {
        Covode.recordClassIndex(87548);
        return true;
    }

    void clear();

    /**
     * Registration and removal both take a string alongside the listener.
     */
    @Override // com.ss.android.lark.featuregatingapi.service.ChatWindowHost
    void addFeatureGatingUpdateListener(String str, FeatureGatingUpdateListener featureGatingUpdateListener, String str2);

    @Override // com.ss.android.lark.featuregatingapi.service.ChatWindowHost
    void removeFeatureGatingUpdateListener(FeatureGatingUpdateListener featureGatingUpdateListener, String str);
}
