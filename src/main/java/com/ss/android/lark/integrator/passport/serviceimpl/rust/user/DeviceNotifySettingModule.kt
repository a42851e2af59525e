/*
 * Supplies one app-wide DeviceNotifySettingService whose calls go to the service of whichever user
 * session is active. The provider builds a proxy, registers it with PassportRegistry and returns
 * it. The proxy's first target is looked up in the user component of the current session, or of
 * the default session when there is none. Because the proxy extends StateListenerBase, each
 * onTransitionTo looks up the service for the new state's session and puts it into the
 * ProxyHolder, and putDeviceNotifySetting passes straight through to the holder's proxy.
 */
package com.ss.android.lark.integrator.passport.serviceimpl.rust.user

import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.passport.infra.base.service.DeviceNotifySettingService
import com.ss.android.lark.passport.signinsdk_api.entity.NotifySettings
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
object DeviceNotifySettingModule {

    @Singleton
    @Provides
    fun provideUserService(
        passport: PassportContext,
        accessor: PassportAccessor
    ): DeviceNotifySettingService {
        // The first target is set by the constructor's default argument, so it is looked up here,
        // from the session that is current when the service is first provided.
        val proxy = DeviceNotifySettingProxy(passport, accessor)
        PassportRegistry.register(proxy)
        return proxy
    }

    // Forwards calls to the current user's service and rebinds it on every state transition
    private class DeviceNotifySettingProxy(
        passport: PassportContext,
        private val accessor: PassportAccessor,
        private val proxy: ProxyHolder<DeviceNotifySettingService> = ProxyHolder(
            accessor.getUserComponent(
                passport.currentSession()
                    ?: SessionProvider.defaultSession()
            )
                .getService(DeviceNotifySettingService::class.java),
            DeviceNotifySettingService::class.java
        )
    ) :
        StateListenerBase(passport), DeviceNotifySettingService {
        /**
         * Taken once from the holder; transitions change the holder's target, never this field.
         */
        private val delegate = proxy.asProxy()

        override fun onTransitionTo(from: StateData?, toState: PassportState) {
            super.onTransitionTo(from, toState)
            // Runs after the base handler. A state with no stateData or no userSession binds the
            // default session's service.
            proxy.setTarget(
                accessor.getUserComponent(toState.stateData()?.userSession() ?: SessionProvider.defaultSession())
                    .getService(DeviceNotifySettingService::class.java)
            )
        }

        override fun putDeviceNotifySetting(
            settings: NotifySettings,
            settingType: Int,
            callback: IGetDataCallback<String>?
        ) {
            // Goes through the holder's proxy rather than a stored service, so it uses the target
            // set by the latest transition.
            delegate.putDeviceNotifySetting(settings, settingType, callback)
        }

    }

}
