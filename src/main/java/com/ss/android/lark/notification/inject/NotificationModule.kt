/*
 * Dagger module that binds six notification interfaces as singletons. Every provider follows the
 * same path: it builds the concrete implementation from the injected PassportContext and
 * PassportAccessor, passes that instance to PassportRegistry.register, and only then returns it.
 * This means the object Dagger hands out is the same one that was registered. Because of
 * @Singleton, each provider runs at most once per component, so each implementation is registered
 * once per component.
 */
package com.ss.android.lark.notification.inject

import com.ss.android.lark.notification.api.NotificationSettingApi
import com.ss.android.lark.notification.api.impl.NotificationApiImpl2
import com.ss.android.lark.notification.dispatch.NotificationCardServiceImpl
import com.ss.android.lark.notification.dispatch.NotificationSettings
import com.ss.android.lark.notification.service.NotificationServiceApi
import com.ss.android.lark.notification.service.NotificationServiceFacade
import com.ss.android.lark.notification.service.impl.NotificationServiceApiImpl
import com.ss.android.lark.notification.service.impl.NotificationServiceFacadeImpl
import com.ss.android.lark.notification.setting.service.NotificationSettingService
import com.ss.android.lark.notification.setting.service.NotificationSettingServiceImpl
import com.ss.android.lark.notification.statistics.NotificationStatistics
import com.ss.android.lark.notification.statistics.NotificationStatisticsImpl
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportRegistry
import com.ss.android.lark.passportc.internal.PassportAccessor

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object NotificationModule {

    /**
     * The bound interface is NotificationSettingApi, while the implementation class is
     * NotificationApiImpl2, so anything injecting NotificationSettingApi receives this instance.
     */
    @Provides
    @Singleton
    fun provideNotificationApi(passport: PassportContext, accessor: PassportAccessor): NotificationSettingApi {
        val impl = NotificationApiImpl2(passport, accessor)
        // Registration comes before the return, so the registry already holds the instance by the
        // time any injected consumer can receive it.
        PassportRegistry.register(impl)
        return impl
    }

    @Provides
    @Singleton
    fun provideStatisticsService(passport: PassportContext, accessor: PassportAccessor): NotificationStatistics {
        val impl = NotificationStatisticsImpl(passport, accessor)
        PassportRegistry.register(impl)
        return impl
    }

    @Provides
    @Singleton
    fun provideNotificationCardService(passport: PassportContext, accessor: PassportAccessor): NotificationSettings {
        val impl = NotificationCardServiceImpl(passport, accessor)
        PassportRegistry.register(impl)
        return impl
    }

    @Provides
    @Singleton
    fun provideSettingService(passport: PassportContext, accessor: PassportAccessor): NotificationSettingService {
        val impl = NotificationSettingServiceImpl(passport, accessor)
        PassportRegistry.register(impl)
        return impl
    }

    @Provides
    @Singleton
    fun provideServiceFacade(passport: PassportContext, accessor: PassportAccessor): NotificationServiceFacade {
        val impl = NotificationServiceFacadeImpl(passport, accessor)
        PassportRegistry.register(impl)
        return impl
    }

    @Provides
    @Singleton
    fun provideServiceApi(passport: PassportContext, accessor: PassportAccessor): NotificationServiceApi {
        val impl = NotificationServiceApiImpl(passport, accessor)
        PassportRegistry.register(impl)
        return impl
    }

}
