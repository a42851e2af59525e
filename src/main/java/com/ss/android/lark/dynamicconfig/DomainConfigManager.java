package com.ss.android.lark.dynamicconfig;

import com.ss.android.lark.dynamicconfig.service.impl.DynamicConfigManager;

/** The hosts of the app's servers by name; see DynamicConfigManager. */
public class DomainConfigManager {
    private static final DomainConfigManager INSTANCE = new DomainConfigManager();

    public static DomainConfigManager getInstance() {
        return INSTANCE;
    }

    /** The host for the name, or null when none is configured. */
    public String getHost(String name) {
        return DynamicConfigManager.getInstance().getDomain(name);
    }
}
