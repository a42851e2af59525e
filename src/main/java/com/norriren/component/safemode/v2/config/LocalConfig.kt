package com.norriren.component.safemode.v2.config

/** What safe mode v2 keeps on the device between starts. */
class LocalConfig {
    var pageConfig: PageConfig = PageConfig()
    var settingsConfig: SettingsConfig = SettingsConfig()
}
