package com.bytedance.ee.bear.middleground.permission.permsdkimpl.model

/** What a DLP check is asked with; shouldCheck false skips the check. */
data class DlpParamEntity(
    val shouldCheck: Boolean,
    val token: String = "",
    val type: Int = -1,
    val operate: String = "",
    val creatorTenantId: String = ""
) {
    constructor(token: String, type: Int, operate: String, creatorTenantId: String) :
        this(true, token, type, operate, creatorTenantId)
}
