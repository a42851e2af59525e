package com.ss.android.lark.maintab.setting

/** The gates of the main tabs, under the name the tab bar reads them by. */
typealias MainTabFeatureSwitch = com.ss.android.lark.maintab.config.MainTabFeatureSwitch
