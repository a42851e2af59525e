/*
 * Gives code that cannot be injected a way to reach the Hilt singleton, and through it the
 * injected IpLimitComponent, via getInstance().dependency.
 */
package com.obralix.lark.emm.iplimit

import android.content.Context
import com.ss.android.lark.utils.LarkContext
import com.obralix.lark.emm.iplimit.api.IpLimitComponent
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import javax.inject.Singleton

/**
 * IP 限制管理器，持有 IP 限制模块的依赖。
 */
@Singleton
class IpLimitManager @Inject constructor() {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface IpLimitEntryPoint {
        fun getIpLimitManager(): IpLimitManager
    }

    companion object {
        fun getInstance(): IpLimitManager {
            // Each call asks Hilt again, but @Singleton makes it return the same instance.
            val entryPoint = EntryPointAccessors.fromApplication(LarkContext.getApplication() as Context, IpLimitEntryPoint::class.java)
            return entryPoint.getIpLimitManager()
        }
    }

    /**
     * Reading this before Hilt injects it throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dependency: IpLimitComponent
}
