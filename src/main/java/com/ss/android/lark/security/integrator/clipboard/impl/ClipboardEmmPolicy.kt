/*
 * Enables the clipboard component from the EMM state, which it asks EmmManager for on every query.
 */
package com.ss.android.lark.security.integrator.clipboard.impl

import com.obralix.lark.emm.impl.clipboard.dependency.EnableToggle

/**
 * 剪切板组件 EMM enable 开关实现。
 */
class ClipboardEmmPolicy : EnableToggle {
    override fun isEnabled(): Boolean {
        return com.ss.android.lark.security.compliance.infra.emm.EmmManager.isEmmEnabled()
    }
}
