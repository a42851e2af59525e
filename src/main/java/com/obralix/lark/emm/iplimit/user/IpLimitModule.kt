/*
 * Dagger bindings for a singleton IpLimitInitTaskImpl and a singleton IpLimitSessionProxy, which
 * is registered with PassportRegistry as it is created.
 */
package com.obralix.lark.emm.iplimit.user

import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportRegistry
import com.ss.android.lark.passportc.internal.PassportAccessor

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object IpLimitModule {

    @Provides
    @Singleton
    fun provideInitTask(): IpLimitInitTask = IpLimitInitTaskImpl()

    @Provides
    @Singleton
    fun provideIpLimitProvider(passport: PassportContext, accessor: PassportAccessor): IpLimitProvider{
        // Registered on creation, before the instance is returned to any caller.
        return IpLimitSessionProxy(passport, accessor).also { PassportRegistry.register(it) }
    }

}
