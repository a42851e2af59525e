package com.bytedance.ee.bear.banner.bean

/** Where a home's operations banner shows. */
enum class BannerScene {
    BITABLE_LANDING
}
