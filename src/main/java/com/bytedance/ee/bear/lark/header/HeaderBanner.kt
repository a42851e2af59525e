package com.bytedance.ee.bear.lark.header

import android.view.View
import android.view.ViewGroup
import com.bytedance.ee.bear.banner.bean.BannerScene
import com.bytedance.ee.bear.lark.HomePageFragment

/**
 * The home's operations banner for its scene and module. The banner service of this build
 * declares no banners, so the header adds no view.
 */
class HeaderBanner(
    home: HomePageFragment,
    visible: Boolean,
    scene: BannerScene,
    module: String
) : HeaderItem {
    override fun createView(home: HomePageFragment, parent: ViewGroup): View? = null
}
