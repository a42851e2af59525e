package com.bytedance.ee.bear.middleground.permission.export.permsdk.model

import com.ss.android.lark.docs.icon.util.DocIconType

/** A file of a chat message, with the tenant of its sender. */
class ImPermEntity(token: String, type: DocIconType?, val senderTenantId: Long?) :
    BaseEntity(token, type, BizDomain.FileBizDomainIM)
