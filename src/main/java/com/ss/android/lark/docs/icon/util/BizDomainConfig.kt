/*
 * Declares the app setting stored under key biz_domain_config, which DocsIconConfig reads as a raw
 * JSON string.
 */
package com.ss.android.lark.docs.icon.util

import com.bytedance.covode.number.Covode
import com.ss.android.lark.appsetting.annotation.AppConfig

/**
 * description : 配置类
 */
@AppConfig(key = "biz_domain_config")
class BizDomainConfig {
    companion object {
        init {
            Covode.recordClassIndex(86864)
        }
    }
}
