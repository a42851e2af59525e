/*
 * Builds one app-wide DeviceSettingsService that follows the active user session. The provider
 * creates a proxy, registers it with PassportRegistry and hands it to Dagger. The proxy's
 * ProxyHolder starts with the service from the current session's user component, or from the
 * default session's when there is no current session. On every onTransitionTo the holder's target
 * is replaced with the service for the new state's session, and putDeviceSetting forwards its
 * arguments unchanged to the holder's proxy.
 */
package com.ss.android.lark.integrator.passport.serviceimpl.rust.user

import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.passport.infra.base.service.DeviceSettingsService
import com.ss.android.lark.passport.signinsdk_api.entity.DeviceSetting
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportRegistry
import com.ss.android.lark.passportc.api.SessionProvider
import com.ss.android.lark.passportc.convention.ProxyHolder
import com.ss.android.lark.passportc.convention.base.StateListenerBase
import com.ss.android.lark.passportc.dwarf.getService
import com.ss.android.lark.passportc.entity.PassportState
import com.ss.android.lark.passportc.entity.StateData
import com.ss.android.lark.passportc.internal.PassportAccessor
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object DeviceSettingModule {

    @Singleton
    @Provides
    fun provideDeviceSetting(
        passport: PassportContext,
        accessor: PassportAccessor
    ): DeviceSettingsService {
        // The constructor's default argument does the first service lookup, using the session that
        // is current at this moment.
        val proxy = DeviceSettingProxy(passport, accessor)
        PassportRegistry.register(proxy)
        return proxy
    }

    // Forwards calls to the current user's service and rebinds it on every state transition
    private class DeviceSettingProxy(
        passport: PassportContext,
        private val accessor: PassportAccessor,
        private val proxy: ProxyHolder<DeviceSettingsService> = ProxyHolder(
            accessor.getUserComponent(
                passport.currentSession()
                    ?: SessionProvider.defaultSession()
            )
                .getService(DeviceSettingsService::class.java),
            DeviceSettingsService::class.java
        )
    ) : StateListenerBase(passport), DeviceSettingsService {

        /**
         * Created once; later rebinding goes through proxy.setTarget, not through this field.
         */
        private val delegate = proxy.asProxy()

        override fun onTransitionTo(from: StateData?, toState: PassportState) {
            super.onTransitionTo(from, toState)
            // The base class handler has already run. When toState carries no session, the default
            // session's DeviceSettingsService becomes the target.
            proxy.setTarget(
                accessor.getUserComponent(toState.stateData()?.userSession() ?: SessionProvider.defaultSession())
                    .getService(DeviceSettingsService::class.java)
            )
        }

        override fun putDeviceSetting(
            deviceId: String?,
            localeIdentifier: String?,
            callback: IGetDataCallback<DeviceSetting>?
        ) {
            // All three arguments, nulls included, are passed through without checks.
            delegate.putDeviceSetting(deviceId, localeIdentifier, callback)
        }

    }

}
