package com.bytedance.ee.bear.contract.drive.sdk.entity.menu

/** What a more menu's observer hears when the menu's items change. */
class EasterEggStatistics
