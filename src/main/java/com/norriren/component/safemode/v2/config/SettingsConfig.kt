package com.norriren.component.safemode.v2.config

import com.norriren.component.safemode.v2.settings.SettingsActionProfile

/** Settings actions waiting for the next start, and the once-only ones that have run. */
class SettingsConfig {
    var restartSettingsActionProfileList: ArrayList<SettingsActionProfile> = ArrayList()
    var executeOnceActionSet: LinkedHashSet<SettingsActionProfile> = LinkedHashSet()
}
