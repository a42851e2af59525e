/*
 * Open-platform app identity (icon URL, id, name) that fastjson fills from snake_case keys; all
 * fields nullable.
 */
package com.ss.lark.android.passport.biz.openapp.permission

import com.alibaba.fastjson.annotation.JSONField

data class OpenApiAppInfo constructor(
    @JSONField(name = "app_icon_url")
    val iconUrl: String?,
    @JSONField(name = "app_id")
    val appId: String?,
    @JSONField(name = "app_name")
    val name: String?
)
