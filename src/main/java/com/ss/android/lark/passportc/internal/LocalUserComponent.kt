package com.ss.android.lark.passportc.internal

import com.bytedance.lark.rustclient.api.RustClient
import com.ss.android.lark.passportc.dwarf.UserComponent
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.lark.tab.service.ChatTabExtraPush
import com.ss.android.lark.tab.service.ChatTabExtraPushApi
import com.ss.android.lark.tab.service.ChatTabExtraPushRepositoryApi
import com.ss.android.lark.tab.service.ChatTabExtraService
import com.ss.android.lark.tab.service.ChatTabExtraServiceImpl
import com.ss.android.lark.tab.service.PinPushRepository
import com.ss.android.lark.tab.service.SdkChatPinDataSource
import dagger.hilt.dwarf.spi.b_2
import java.util.concurrent.ConcurrentHashMap

/**
 * The dependency component of one user's scope, as Hilt's generator writes a user component: it
 * creates each user-scoped type once, for [session]'s user, and hands any other type on to the
 * application component ([appLocator]).
 */
class LocalUserComponent(private val session: UserSession, private val appLocator: b_2.Locator) : UserComponent {
    private val bindings = HashMap<Class<*>, () -> Any>()
    private val instances = ConcurrentHashMap<Class<*>, Any>()
    private val locator = object : b_2.Locator {
        override fun <T> a(type: Class<T>): T {
            val binding = bindings[type] ?: return appLocator.a(type)
            synchronized(instances) {
                return type.cast(instances.getOrPut(type) { binding() })
            }
        }
    }

    init {
        // search_feed_tabs: a chat's pin count and its pushes.
        bindings[ChatTabExtraService::class.java] = { ChatTabExtraServiceImpl(SdkChatPinDataSource()) }
        bindings[ChatTabExtraPushRepositoryApi::class.java] = { PinPushRepository(session.userId, RustClient()) }
        bindings[ChatTabExtraPushApi::class.java] = { ChatTabExtraPush(locator.a(ChatTabExtraPushRepositoryApi::class.java)) }
    }

    override fun de(): b_2.Locator = locator
}
