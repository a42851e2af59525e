package com.bytedance.ee.bear.banner

/**
 * The banner service the banner Koin module binds; one per qualifier.
 */
class BannerServiceImpl : BannerService
