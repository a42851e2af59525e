/*
 * Extends the permission-check contract with lifecycle control: init supplies the context,
 * dependency and update callback, later calls report network and activity changes, and debug hooks
 * simulate a failed pull, trigger a pull or clear cached data.
 */
package com.ss.android.lark.audit.userscope.auth

import android.content.Context
import com.ss.android.lark.audit.AuditDependency
import com.ss.android.lark.audit.network.EasyNetworkState

interface AuthorizationController : AuthorizationService{
    /**
     * 初始化权限控制单元
     * @param context 上下文
     * @param auditDependency 依赖
     * @param callback 更新数据回调，当有数据更新会调用callback.onDataUpdate()
     */
    fun init(context:Context, auditDependency: AuditDependency, callback: DataUpdateListener)

    /**
     * 当网络状态改变时候调用
     */
    fun onNetworkStateChanged(currNetworkState: EasyNetworkState)

    /**
     * 设置是否处于活跃状态
     */
    fun setActive(isActive:Boolean)

    /**
     * 测试接口，模拟拉取数据失败
     */
    fun simulatePullFailure()

    /**
     * 测试接口，触发一次数据拉取
     */
    fun pullData()

    /**
     * 清除全部缓存数据
     */
    fun clearData()
}
