@file:JvmName("TabAppInfoExt")

package com.ss.android.lark.maintab.data

import com.ss.android.lark.maintab.entity.TabAppEntity
import com.ss.android.lark.maintab.export.TabAppInfo

/** The (kind, key) that names the page of this app, with how it opens. */
fun TabAppInfo.toTabAppEntity(): TabAppEntity = TabAppEntity(tabAppType, key, openMode)
