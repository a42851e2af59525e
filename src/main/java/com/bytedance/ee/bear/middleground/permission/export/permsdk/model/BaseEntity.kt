package com.bytedance.ee.bear.middleground.permission.export.permsdk.model

import com.ss.android.lark.docs.icon.util.DocIconType

/**
 * The object a permission check is about: its token, document type, business domain and the
 * tenant of its creator.
 */
open class BaseEntity(
    val token: String,
    val type: DocIconType?,
    val domain: BizDomain = BizDomain.FileBizDomainCCM,
    val creatorTenantId: String? = null
)
