/*
 * Adds to ClipboardScenes an init hook and two audit decisions, with shouldIntercept layered on
 * isAuditAllowed.
 */
package com.obralix.lark.emm.impl.clipboard.manager2

/**
 * 这里的接口负责进程内的剪切板业务逻辑
 */
interface GlobalClipboardManager : ClipboardScenes {
    fun init()
    /**
     * 判断当前是否要进行剪切板审计，不考虑白名单
     * - 判断审计权限
     */
    fun isAuditAllowed() : Boolean

    /**
     * 判断当前是否应该拦截
     * - 判断是否需要审计
     * - 判断是否处于白名单
     */
    fun shouldIntercept() : Boolean
}
