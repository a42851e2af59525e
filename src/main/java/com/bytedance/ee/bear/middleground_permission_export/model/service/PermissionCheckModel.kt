package com.bytedance.ee.bear.middleground_permission_export.model.service

import com.bytedance.ee.bear.share.export.UserInfo
import com.norriren.component.universe_design.image.UDAvatar

/** The permission pages' shared parts: how a member's avatar is shown. */
interface PermissionCheckModel {
    fun getAvatarBinder(): AvatarBinder

    interface AvatarBinder {
        fun bind(avatar: UDAvatar, user: UserInfo)
    }
}
