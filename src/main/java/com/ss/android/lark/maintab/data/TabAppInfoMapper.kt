package com.ss.android.lark.maintab.data

import com.ss.android.lark.maintab.entity.TabAppEntity
import com.ss.android.lark.maintab.export.TabAppInfo

/** Maps an app to the key that its registered page is found by. */
object TabAppInfoMapper {
    @JvmStatic
    fun toTabKey(appInfo: TabAppInfo): TabAppEntity = appInfo.toTabAppEntity()
}
