package com.ss.android.vc.common.log

import com.google.gson.Gson

/** One log line to filter out: its tag, sub tag and message. */
data class VCLogConfig(val tag: String? = null, val subtag: String? = null, val content: String? = null)

/** The "vc_log_report_config" setting: the lines that are not printed. */
data class VCLoggerSettingConfig(val configList: List<VCLogConfig?> = emptyList()) {
    companion object {
        fun parse(json: String): VCLoggerSettingConfig? =
            runCatching { Gson().fromJson(json, VCLoggerSettingConfig::class.java) }.getOrNull()
    }
}
