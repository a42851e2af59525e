package com.bytedance.ee.bear.middleground_permission_export.model.secret

import com.ss.android.lark.appsetting.api.AppSettingStore

/** Secret-level and DLP helpers. */
object SecretUtils {
    /** The page explaining a DLP risk, from the app settings (empty when none is set). */
    @JvmStatic
    fun getDLPRiskDetailUrl(): String = AppSettingStore.getInstance().getValue("ccm_dlp_risk_detail_url", true) ?: ""
}
