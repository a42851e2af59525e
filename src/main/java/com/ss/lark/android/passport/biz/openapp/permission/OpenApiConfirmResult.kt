/*
 * Confirmation result fastjson reads from JSON: a non-null code and autoConfirm flag, with
 * optional state and a free-form extra map.
 */
package com.ss.lark.android.passport.biz.openapp.permission

import com.alibaba.fastjson.annotation.JSONField

data class OpenApiConfirmResult constructor(
    @JSONField(name = "code")
    val code: String,
    @JSONField(name = "state")
    val state: String?,
    @JSONField(name = "auto_confirm")
    val autoConfirm: Boolean,
    @JSONField(name = "extra")
    val extra: Map<String, Any>?
)
