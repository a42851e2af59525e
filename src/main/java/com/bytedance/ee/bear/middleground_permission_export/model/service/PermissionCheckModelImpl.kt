/*
 * Shows members' avatars through one stateless binder, created once and returned on every
 * getAvatarBinder call, so callers can share it across rows.
 */
package com.bytedance.ee.bear.middleground_permission_export.model.service

import com.bumptech.glide.Glide
import com.bytedance.ee.bear.share.export.UserInfo
import com.norriren.component.universe_design.image.UDAvatar
import com.ss.android.lark.jxlh.R

/** Shows a member's avatar from its address, the default avatar meanwhile or without one. */
class PermissionCheckModelImpl : PermissionCheckModel {
    private val binder = object : PermissionCheckModel.AvatarBinder {
        override fun bind(avatar: UDAvatar, user: UserInfo) {
            val url = user.avatarUrl
            // A null or empty address skips Glide and sets the default avatar at once; otherwise
            // that avatar is the placeholder until the image loads.
            if (url.isNullOrEmpty()) avatar.setImageResource(R.drawable.docs2_default_avatar)
            else Glide.with(avatar).load(url).placeholder(R.drawable.docs2_default_avatar).into(avatar)
        }
    }

    override fun getAvatarBinder(): PermissionCheckModel.AvatarBinder = binder
}
