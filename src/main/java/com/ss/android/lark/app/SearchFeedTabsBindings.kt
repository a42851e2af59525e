/*
 * Adds application-scope factories to the shared binding map and user-scope factories through
 * UserBindings. The application entries for the chat pin service and its pushes are built by
 * chatTabExtraService and chatTabExtraPush from the passport context and accessor. The user
 * entries build per-user implementations, several keyed by the session's user id with a new
 * RustClient. User factories that need another user type fetch it from the same component's
 * locator, so FeedRepository and the feed controller's FeedService come from that component.
 */
package com.ss.android.lark.app

import android.content.Context
import com.bytedance.lark.rustclient.api.RustClient
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.featuregating.api.ChatWindowHost
import com.ss.android.lark.feed.app.refactor.controller.FeedRepository
import com.ss.android.lark.feed.app.refactor.controller.FeedTagHelper
import com.ss.android.lark.feed.service.api.FeedService
import com.ss.android.lark.feed.service.source.FilterService
import com.ss.android.lark.feed.service.source.ShortcutService
import com.ss.android.lark.feed.service.impl.FeedServiceImpl
import com.ss.android.lark.maintab.data.ServerTabDataProvider
import com.ss.android.lark.maintab.data.TabDataManager
import com.ss.android.lark.maintab.data.TabDataManager2
import com.ss.android.lark.maintab.launcher.badge.TabBadgeManager
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.container.UserBindings
import com.ss.android.lark.passportc.internal.PassportAccessor
import com.ss.android.lark.tab.service.ChatTabExtraPush
import com.ss.android.lark.tab.service.ChatTabExtraPushApi
import com.ss.android.lark.tab.service.ChatTabExtraPushRepositoryApi
import com.ss.android.lark.tab.service.ChatTabExtraService
import com.ss.android.lark.tab.service.ChatTabExtraServiceImpl
import com.ss.android.lark.tab.service.PinPushRepository
import com.ss.android.lark.tab.service.SdkChatPinDataSource
import com.ss.android.lark.tab.service.chatTabExtraPush
import com.ss.android.lark.tab.service.chatTabExtraService
import java.util.function.Function

/**
 * The bindings of the search, feed and tab modules, as their Dagger modules and injected
 * constructors would give them: the application component's and each user component's.
 */
object SearchFeedTabsBindings {
    @JvmStatic
    fun install(bindings: MutableMap<Class<*>, Function<Context, *>>, locate: Function<Class<*>, Any>) {
        // These look up the passport objects each time a factory runs, never at install time.
        fun passport() = locate.apply(PassportContext::class.java) as PassportContext
        fun accessor() = locate.apply(PassportAccessor::class.java) as PassportAccessor
        // Adapts a Kotlin lambda to the map's Function type. Binding a type again replaces its
        // earlier factory.
        fun bind(type: Class<*>, make: (Context) -> Any) {
            bindings[type] = Function { make(it) }
        }

        // the main tabs' badges
        bind(TabBadgeManager::class.java) { TabBadgeManager() }
        // a chat's pin count and its pushes: the current user's, through the proxies
        bind(ChatTabExtraService::class.java) { chatTabExtraService(passport(), accessor()) }
        bind(ChatTabExtraPushApi::class.java) { chatTabExtraPush(passport(), accessor()) }

        // user scope
        UserBindings.bind(ChatTabExtraService::class.java) { ChatTabExtraServiceImpl(SdkChatPinDataSource()) }
        UserBindings.bind(ChatTabExtraPushRepositoryApi::class.java) { component ->
            PinPushRepository(component.currentSession.userId, RustClient())
        }
        // The repository comes from the component's locator, so it is whatever that component's
        // ChatTabExtraPushRepositoryApi binding yields.
        UserBindings.bind(ChatTabExtraPushApi::class.java) { component ->
            ChatTabExtraPush(component.de().a(ChatTabExtraPushRepositoryApi::class.java))
        }
        UserBindings.bind(FeedService::class.java) { FeedServiceImpl(RustClient()) }
        // the user's feed controller, with its filter and shortcut sources and the user's feature gates
        UserBindings.bind(FeedTagHelper::class.java) { component ->
            val featureGates = FeatureGatingModule.getFeatureGatingService()
            // An object that is both ChatWindowHost types. Every member of the service type is
            // delegated to the feature-gating service fetched when this factory runs.
            val gates = object : ChatWindowHost, com.ss.android.lark.featuregatingapi.service.ChatWindowHost by featureGates {}
            // The filter and shortcut sources are empty anonymous objects, so they keep the
            // interfaces' default behaviour.
            FeedTagHelper(component, component.currentSession.userId, RustClient(), component.de().a(FeedService::class.java),
                object : FilterService {}, object : ShortcutService {}, gates)
        }
        // FeedRepository lookups are answered with the component's FeedTagHelper lookup, so both
        // types resolve to what that binding yields.
        UserBindings.bind(FeedRepository::class.java) { component -> component.de().a(FeedTagHelper::class.java) }
        // Bound to TabDataManager2. Its normalTabDataProvider is set to a server provider over the
        // application before the instance is returned.
        UserBindings.bind(TabDataManager::class.java) { component ->
            TabDataManager2(component).also { it.normalTabDataProvider = ServerTabDataProvider(com.ss.android.lark.utils.LarkContext.getApplication()) }
        }
    }
}
