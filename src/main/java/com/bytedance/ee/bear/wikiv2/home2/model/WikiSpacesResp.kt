package com.bytedance.ee.bear.wikiv2.home2.model

import com.bytedance.ee.bear.wikiv2.home.api.SpaceBean

/** A page of wiki spaces, where it came from, and the filter it was asked with. */
class WikiSpacesResp(
    val spaces: List<SpaceBean>?,
    val hasMore: Boolean = false,
    val origin: Origin = Origin.Network,
    val lastLabel: String? = null,
    val filterInfo: WikiSpaceFilterInfo = WikiSpaceFilterInfo.createDefault()
) {
    enum class Origin { Network, Cache }
}
