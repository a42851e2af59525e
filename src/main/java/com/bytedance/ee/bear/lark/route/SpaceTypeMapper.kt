/*
 * Turns a NavigationEnum id into its space key: the ids of MY_SPACE, SHARED_SPACE, FAVORITE and
 * MANUAL_OFFLINE map to fixed strings, and any other int gives an empty string.
 */
package com.bytedance.ee.bear.lark.route

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.list.homepage.navigation.NavigationEnum
import kotlin.jvm.JvmStatic

object SpaceTypeMapper {
    init {
        Covode.recordClassIndex(20993)
    }

    @JvmStatic
    fun getSpaceKey(spaceType: Int): String {
        return when (spaceType) {
            NavigationEnum.MY_SPACE.id -> "personal"
            NavigationEnum.SHARED_SPACE.id -> "shared"
            NavigationEnum.FAVORITE.id -> "favorites"
            NavigationEnum.MANUAL_OFFLINE.id -> "offline"
            else -> ""
        }
    }
}
