package com.ss.android.lark.dynamicconfig;

import com.ss.android.lark.dynamicconfig.service.impl.DynamicConfigManager;

/** The app's domain settings by name (e.g. "ttpush", the offline push server). */
public final class DomainConfig {
    private static final DomainConfig INSTANCE = new DomainConfig();

    private DomainConfig() {
    }

    public static DomainConfig getInstance() {
        return INSTANCE;
    }

    public String getValue(String name) {
        return DynamicConfigManager.getInstance().getDomain(name);
    }
}
