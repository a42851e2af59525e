package com.bytedance.ee.bear.wikiv2.home.api

import com.bytedance.ee.util.io.NonProguard

/** A wiki space as the space list gives it: its id, name, type, icon and whether the user starred it. */
class SpaceBean(
    @JvmField var space_id: String = "",
    @JvmField var space_name: String? = null,
    @JvmField var space_type: Int = 0,
    @JvmField var icon_info: String? = null,
    @JvmField var is_star: Boolean = false
) : NonProguard
