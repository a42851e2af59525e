/*
 * Keeps listeners of domain-setting changes and hands each new settings map to every registered
 * listener in turn.
 */
package com.ss.android.lark.dynamicconfig

import com.ss.android.lark.dynamicconfig.interfaces.DomainSettingListener
import com.ss.android.lark.dynamicconfig.interfaces.IDomainConfigService
import java.util.concurrent.CopyOnWriteArrayList

/** The app's domain-setting change notices: whoever updates the settings calls notifyChanged. */
class DomainConfigService : IDomainConfigService {
    /**
     * Listeners may add or remove themselves during notifyChanged, since the loop sees the list as
     * it was when the loop began. A listener added twice is told twice.
     */
    private val listeners = CopyOnWriteArrayList<DomainSettingListener>()

    override fun addDomainSettingListener(listener: DomainSettingListener) {
        listeners.add(listener)
    }

    override fun removeDomainSettingListener(listener: DomainSettingListener) {
        listeners.remove(listener)
    }

    fun notifyChanged(settings: Map<String, List<String>>) {
        listeners.forEach { it.onDomainSettingChanged(settings) }
    }
}
