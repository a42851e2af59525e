/*
 * A permission entry read by fastjson: name, description and a required flag, all nullable.
 */
package com.ss.lark.android.passport.biz.openapp.permission

import com.alibaba.fastjson.annotation.JSONField

data class OpenApiPermission(
    @JSONField(name = "name")
    val name: String?,
    @JSONField(name = "desc")
    val desc: String?,
    @JSONField(name = "required")
    val required: Boolean?
)
