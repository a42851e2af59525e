package com.bytedance.ee.bear.banner

/**
 * The space, template and bitable banners' service, bound by name in the banner Koin module.
 */
interface BannerService
