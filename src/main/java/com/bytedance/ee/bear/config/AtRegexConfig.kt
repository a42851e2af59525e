/*
 * Settings read under the ccm_at_regex_config key; the list and pattern start null and the switch
 * starts off.
 */
package com.bytedance.ee.bear.config

import com.bytedance.ee.util.io.NonProguard
import com.ss.android.lark.appsetting.annotation.AppConfig

@AppConfig(key = "ccm_at_regex_config")
class AtRegexConfig : NonProguard {
    var blackSuffixList: ArrayList<String>? = null
    var linkRegex: String? = null
    var newRuleEnable = false

    companion object
}
