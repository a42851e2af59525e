package com.ss.android.lark.dynamicconfig.interfaces;

/** Tells its listeners when the app's domain settings change. */
public interface IDomainConfigService {
    void addDomainSettingListener(DomainSettingListener listener);

    void removeDomainSettingListener(DomainSettingListener listener);
}
