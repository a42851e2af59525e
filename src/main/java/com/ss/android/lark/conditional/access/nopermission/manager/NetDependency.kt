/*
 * Factory that returns a new ConditionalAccessNetDependency on every call.
 */
package com.ss.android.lark.conditional.access.nopermission.manager

import com.ss.android.lark.conditional.access.network.service.ConditionalAccessNetDependency

/** 懒加载 [NoPermissionModuleManager.netDependency] 时创建实例 */
internal fun createNetDependency(): ConditionalAccessNetDependency {
    return ConditionalAccessNetDependency()
}
