package com.ss.android.lark.mine.impl.info.v2

import com.ss.lark.android.avatar.AvatarLoader

/** The avatar shown on the info page, and how a tap previews it. */
class AvatarInfo(val avatarKey: String, val chatterId: String, val previewOption: AvatarLoader.PreviewOption? = null)
