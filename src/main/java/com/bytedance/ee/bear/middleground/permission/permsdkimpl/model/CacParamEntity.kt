package com.bytedance.ee.bear.middleground.permission.permsdkimpl.model

import com.ss.android.lark.security.compliance.api.model.filepolicy.FileBizDomain

/** What a CAC check is asked with; shouldCheck false skips the check. */
data class CacParamEntity(
    val shouldCheck: Boolean = true,
    val token: String = "",
    val type: Int = -1,
    val operation: String = "",
    val domain: FileBizDomain = FileBizDomain.FileBizDomainCCM,
    val senderTenantId: Long = 0L
)
