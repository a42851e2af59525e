package com.obralix.lark.emm.iplimit.api

import android.app.Activity
import android.content.Context
import android.os.Bundle

/**
 * Reached through IpLimitComponent.dialogController.
 */
interface IpLimitDialogController {
    /**
     * 显示 IP 限制提示弹窗。
     *
     * @param context 上下文。
     * @param title 弹窗标题。
     * @param extras 附加参数。
     */
    fun show(context: Context, title: String, extras: Bundle)

    /**
     * 检查是否已经被阻断。
     *
     * @param activity 宿主的 Activity。
     * @return 已被阻断返回 true，否则 false。
     */
    fun isBlocked(activity: Activity?): Boolean
}
