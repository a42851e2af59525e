package com.bytedance.ee.bear.lark.biz.bitable

import com.bytedance.ee.util.io.NonProguard
import com.ss.android.lark.appsetting.annotation.AppConfig

/** The base home's settings: how long the tab choice may take (ms), and the recommendation page size. */
@AppConfig(key = "ccm_bitable_homepage_config")
class BitableHomePageConfig : NonProguard {
    var homeDiversionTimeout: Long? = 200
    var recommendChunkSize: Int? = 12
}
