package com.ss.android.lark.maintab.feature

/** The gates of the main tabs, under the name the tab data reads them by. */
typealias MainTabFeatureSwitch = com.ss.android.lark.maintab.config.MainTabFeatureSwitch
