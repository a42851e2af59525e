/*
 * Dagger module for user-scoped notification services. Each provider creates its implementation
 * from the injected PassportService and RustClient, passes it to PassportBinder.bind, and then
 * returns it. Under @UserScope, each provider yields one bound instance per user scope.
 * NotificationModule binds the same two interfaces at singleton scope using different
 * implementations.
 */
package com.ss.android.lark.notification.inject

import com.bytedance.lark.rustclient.api.RustClient
import com.ss.android.lark.core.storage.KvStore
import com.ss.android.lark.notification.service.NotificationServiceApi
import com.ss.android.lark.notification.service.NotificationServiceFacade
import com.ss.android.lark.notification.service.impl.NotificationServiceImpl
import com.ss.android.lark.notification.service.impl.NotificationServiceImpl2
import com.ss.android.lark.passportc.api.PassportBinder
import com.ss.android.lark.passportc.api.PassportService
import com.ss.android.lark.passportc.dwarf.UserScope

import dagger.Module
import dagger.Provides

@Module
class UserNotificationModule {

    @Provides
    @UserScope
    fun provideService(passportService: PassportService, rustClient: RustClient): NotificationServiceFacade {
        val impl = NotificationServiceImpl(passportService, rustClient)
        PassportBinder.bind(impl)
        return impl
    }

    /**
     * Unlike the facade provider, this one also takes a KvStore. NotificationServiceImpl2 receives
     * it as a third constructor argument.
     */
    @Provides
    @UserScope
    fun provideServiceWithStorage(passportService: PassportService,
                                  rustClient: RustClient,
                                  kvStore: KvStore): NotificationServiceApi {
        val impl = NotificationServiceImpl2(passportService, rustClient, kvStore)
        PassportBinder.bind(impl)
        return impl
    }

}
