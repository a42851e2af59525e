package com.ss.android.lark.dynamicconfig.interfaces;

import java.util.Map;

/** Told of the new domain settings (name to list of hosts) when they changed. */
public interface DomainSettingListener {
    void onDomainSettingChanged(Map settings);
}
