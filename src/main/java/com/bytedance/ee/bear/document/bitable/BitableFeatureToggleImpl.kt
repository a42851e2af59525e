package com.bytedance.ee.bear.document.bitable

import com.bytedance.ee.bear.bitable.BitableFeatureToggle
import com.bytedance.ee.bear.bitable.core.BitableCoreSwitch

/**
 * The bitable feature toggle the document Koin module binds: on with the bitable core.
 */
class BitableFeatureToggleImpl : BitableFeatureToggle {
    override val isFeatureEnabled: Boolean
        get() = BitableCoreSwitch.isEnabled()
}
