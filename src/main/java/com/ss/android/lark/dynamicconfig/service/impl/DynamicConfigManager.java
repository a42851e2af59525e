package com.ss.android.lark.dynamicconfig.service.impl;

import android.content.Context;

import com.ss.android.lark.utils.LarkContext;

/**
 * The hosts of the app's servers, by name ("api", "applink" ...), from the string resources named
 * "lark_domain_" + name (res/values/shared1_domains.xml).
 */
public class DynamicConfigManager {
    private static final DynamicConfigManager INSTANCE = new DynamicConfigManager();

    public static DynamicConfigManager getInstance() {
        return INSTANCE;
    }

    /** The host for the name, or null when none is configured. */
    public String getDomain(String name) {
        Context context = LarkContext.getApplication();
        int id = context.getResources().getIdentifier("lark_domain_" + name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
