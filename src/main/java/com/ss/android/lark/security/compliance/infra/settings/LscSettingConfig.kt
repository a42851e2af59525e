package com.ss.android.lark.security.compliance.infra.settings

/** The compliance settings as the conditional access module reads them. */
typealias LscSettingConfig = ComplianceSettings
