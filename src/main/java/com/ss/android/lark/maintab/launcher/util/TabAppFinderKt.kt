/*
 * Lookup helpers for tab apps: whether an app's key is in the tab data's main app key list, and
 * where an app sits in a TabInfo's app list, matched by key.
 */
package com.ss.android.lark.maintab.launcher.util

import android.text.TextUtils
import com.ss.android.lark.maintab.data.TabDataManager
import com.ss.android.lark.maintab.entity.TabInfo
import com.ss.android.lark.maintab.export.TabAppInfo

/**
 * description: AppFinder.
 */
fun TabAppInfo.isMainApp(tabDataManager: TabDataManager): Boolean {
    return tabDataManager.tabData().mainAppKeyList.contains(key)
}

fun TabInfo.indexOfApp(appInfo: TabAppInfo): Int {
    if (allApps.isEmpty()) {
        return -1
    }
    var index = 0
    for (app in allApps) {
        if (TextUtils.equals(appInfo.key, app.key)) {
            break
        }
        index++
    }
    // When no key matches, the loop leaves index equal to allApps.size. For example, three apps
    // and no match give 3, which becomes -1.
    return if (index < allApps.size) {
        index
    } else {
        // 没找到
        -1
    }
}
