package com.bytedance.ee.bear.wikiv2.home.api

/** Space list helpers. */
object SpaceBeans {
    /** A copy of the space with its starred state set. */
    @JvmStatic
    fun copyWithState(space: SpaceBean, state: Boolean): SpaceBean =
        SpaceBean(space.space_id, space.space_name, space.space_type, space.icon_info, state)
}
