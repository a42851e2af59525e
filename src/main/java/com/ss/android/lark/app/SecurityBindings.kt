/*
 * Fills a map from service type to factory for the application level, then registers per-user
 * factories with UserBindings. Each factory ignores its Context and builds its value only when
 * applied. Shared pieces such as the PassportContext are pulled through locate at that moment, so
 * the order of the bind calls inside install does not matter, but locate must be able to produce
 * every type a factory asks for when it runs. Six interfaces get both an application-level factory
 * here and a per-user one in installUserBindings, where the user's component supplies the
 * session's user id. install registers those user factories as its last step.
 */
package com.ss.android.lark.app

import android.content.Context
import com.bytedance.lark.rustclient.api.GlobalRustClient
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustService
import com.bytedance.lark.sdk.refactor.RustSDK
import com.bytedance.lark.sdk.refactor.SdkRefactorTarget
import com.obralix.lark.emm.impl.ClipboardManagerProvider
import com.obralix.lark.emm.impl.clipboard.manager.SCClipboardManagerImpl
import com.obralix.lark.emm.impl.clipboard.manager2.GlobalClipboardManager
import com.obralix.lark.emm.impl.clipboard.manager2.ClipboardModule
import com.obralix.lark.emm.impl.clipboard.manager2.ClipboardScenes
import com.obralix.lark.emm.impl.clipboard.manager2.ClipboardTipsManager
import com.obralix.lark.emm.impl.clipboard.provider.ClipboardProvider
import com.obralix.lark.emm.impl.clipboard.provider.ClipboardProviderImpl
import com.obralix.lark.emm.impl.clipboard.scope.ScopeProvider
import com.obralix.lark.emm.impl.clipboard.service.ClipboardService
import com.obralix.lark.emm.iplimit.user.IpLimitInitTask
import com.obralix.lark.emm.iplimit.user.IpLimitModule
import com.obralix.lark.emm.iplimit.user.IpLimitProvider
import com.ss.android.encryption.upgrade.userscope.EncryptionUpgradeChecker
import com.ss.android.encryption.upgrade.userscope.EncryptionUpgradePreFlowManager
import com.ss.android.encryption.upgrade.userscope.EncryptionUpgradeStarter
import com.ss.android.encryption.upgrade.userscope.dbupgrade.DatabaseUpgradeManager
import com.ss.android.lark.conditional.access.ConditionalAccessModule
import com.ss.android.lark.conditional.access.dependency.ConditionalAccessDependency
import com.ss.android.lark.dynamicconfig.DomainConfigService
import com.ss.android.lark.dynamicconfig.interfaces.IDomainConfigService
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.featuregating.api.ChatWindowHost
import com.ss.android.lark.featuregatingapi.service.GlobalFeatureGatingService
import com.ss.android.lark.integrator.passport.serviceimpl.rust.global.ClearDeviceConfigService
import com.ss.android.lark.integrator.passport.serviceimpl.rust.global.CompressedPackageLogService
import com.ss.android.lark.integrator.passport.serviceimpl.rust.global.GetCommonSettingsService
import com.ss.android.lark.integrator.passport.serviceimpl.rust.global.PushSessionInvalidService
import com.ss.android.lark.integrator.passport.serviceimpl.rust.global.PushUserLogoutService
import com.ss.android.lark.integrator.passport.serviceimpl.rust.global.SendHttpService
import com.ss.android.lark.integrator.passport.serviceimpl.rust.global.SetDeviceService
import com.ss.android.lark.integrator.passport.serviceimpl.rust.global.SetOldDeviceIdService
import com.ss.android.lark.integrator.passport.serviceimpl.rust.user.DeviceNotifySettingModule
import com.ss.android.lark.integrator.passport.serviceimpl.rust.user.DeviceSettingModule
import com.ss.android.lark.integrator.passport.serviceimpl.rust.user.GetTenantsCommandService
import com.ss.android.lark.integrator.passport.serviceimpl.rust.user.PushUserListUpdateCommandService
import com.ss.android.lark.integrator.passport.serviceimpl.rust.user.PushUserListUpdateModule
import com.ss.android.lark.integrator.passport.serviceimpl.rust.user.SetDeviceNotifySettingsCommand
import com.ss.android.lark.integrator.passport.serviceimpl.rust.user.SetDeviceSettingCommand
import com.ss.android.lark.integrator.passport.serviceimpl.rust.user.TenantServiceModule
import com.ss.android.lark.lark_device.service.DeviceService
import com.ss.android.lark.passport.device.service.impl.DeviceServiceImpl
import com.ss.android.lark.passport.infra.base.rust.SendHttpApi
import com.ss.android.lark.passport.infra.base.rust.SetDeviceApi
import com.ss.android.lark.passport.infra.base.rust.SetOldDeviceIdApi
import com.ss.android.lark.passport.infra.base.service.ClearDeviceInfoApi
import com.ss.android.lark.passport.infra.base.service.CommonSettingsApi
import com.ss.android.lark.passport.infra.base.service.CompressLogApi
import com.ss.android.lark.passport.infra.base.service.DeviceNotifySettingService
import com.ss.android.lark.passport.infra.base.service.DeviceSettingsService
import com.ss.android.lark.passport.infra.base.service.GetTenantsService
import com.ss.android.lark.passport.infra.base.service.PushLogoutApi
import com.ss.android.lark.passport.infra.base.service.PushSessionInvalidApi
import com.ss.android.lark.passport.infra.base.service.PushUserListUpdateService
import com.ss.android.lark.passport.infra.service.ILogoutUserService
import com.ss.android.lark.passport.infra.service.LogoutDataCleanService
import com.ss.android.lark.passport.infra.service.UserSwitchService
import com.ss.android.lark.passport.infra.serviceimpl.LogoutDataCleanServiceImpl
import com.ss.android.lark.passportc.api.PassportComponentApi
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.container.PassportContainer
import com.ss.android.lark.passportc.container.UserBindings
import com.ss.android.lark.passportc.internal.PassportAccessor
import com.ss.android.lark.security.compliance.infra.network.userscpoe.UserScopeRequestService
import com.ss.android.lark.security.integrator.clipboard.ClipboardDependencyProvider
import com.ss.android.lark.storage.kv.storage.KvStorage
import com.ss.lark.android.module.offlinepush.v2.userscope.OfflinePushManager
import com.ss.lark.android.module.offlinepush.v2.userscope.OfflinePushService
import com.ss.lark.android.passport.biz.feature.switchuser.TaskedSwitchUserService
import com.ss.lark.android.passport.biz.service.impl.LogoutUserService
import java.util.function.Function
import com.obralix.lark.emm.iplimit.user.IpLimitManager as UserIpLimitManager

/**
 * The bindings of the passport container and the security modules, as their Dagger modules and
 * injected constructors would give them: the application component's (singletons) and each user
 * component's (UserBindings).
 */
object SecurityBindings {
    @JvmStatic
    fun install(bindings: MutableMap<Class<*>, Function<Context, *>>, locate: Function<Class<*>, Any>) {
        // Class.cast checks the located object against the requested type: a wrong type throws
        // ClassCastException, while a null from locate passes through as null.
        fun <T> get(type: Class<T>): T = type.cast(locate.apply(type))
        // These shorthands look up again on every call, so each factory that uses them gets
        // whatever locate returns at the time the factory runs.
        fun passport() = get(PassportContext::class.java)
        fun accessor() = get(PassportAccessor::class.java)
        fun bind(type: Class<*>, make: () -> Any) {
            // Each apply of the stored Function runs make again and ignores its Context argument,
            // and nothing here caches the result. Binding a type twice keeps only the last
            // factory, since the map entry is replaced.
            bindings[type] = Function { make() }
        }

        // the passport container
        bind(PassportContext::class.java) { PassportContainer.create() }
        // This and the next binding both answer with the object located for PassportContext. That
        // object must therefore also implement PassportAccessor and PassportComponentApi, or get
        // for those types fails its cast.
        bind(PassportAccessor::class.java) { get(PassportContext::class.java) }
        bind(PassportComponentApi::class.java) { get(PassportContext::class.java) }
        // The implementation shares its simple name with the imported GlobalFeatureGatingService
        // interface, hence the fully qualified class name here.
        bind(GlobalFeatureGatingService::class.java) {
            com.ss.android.lark.featuregating.impl.GlobalFeatureGatingService(passport())
        }
        bind(SdkRefactorTarget::class.java) { RustSDK() }
        // passport services
        bind(UserSwitchService::class.java) { TaskedSwitchUserService() }
        bind(ILogoutUserService::class.java) { LogoutUserService() }
        bind(LogoutDataCleanService::class.java) { LogoutDataCleanServiceImpl() }
        bind(IDomainConfigService::class.java) { DomainConfigService() }
        bind(DeviceService::class.java) { DeviceServiceImpl.AppDeviceService() }
        // The next three factories take a GlobalRustClient and the five after them a RustClient.
        // Each run of a factory calls GlobalRustClient() or RustClient() anew.
        bind(SetDeviceApi::class.java) { SetDeviceService(GlobalRustClient()) }
        bind(SetOldDeviceIdApi::class.java) { SetOldDeviceIdService(GlobalRustClient()) }
        bind(SendHttpApi::class.java) { SendHttpService(GlobalRustClient()) }
        bind(ClearDeviceInfoApi::class.java) { ClearDeviceConfigService(RustClient()) }
        bind(CompressLogApi::class.java) { CompressedPackageLogService(RustClient()) }
        bind(CommonSettingsApi::class.java) { GetCommonSettingsService(RustClient()) }
        bind(PushSessionInvalidApi::class.java) { PushSessionInvalidService(RustClient()) }
        bind(PushLogoutApi::class.java) { PushUserLogoutService(RustClient()) }
        // These four services are built through the passport modules from the located
        // PassportContext and PassportAccessor. installUserBindings binds the same four interfaces
        // again, to command services for each user.
        bind(GetTenantsService::class.java) { TenantServiceModule.provideTenantService(passport(), accessor()) }
        bind(DeviceSettingsService::class.java) { DeviceSettingModule.provideDeviceSetting(passport(), accessor()) }
        bind(DeviceNotifySettingService::class.java) {
            DeviceNotifySettingModule.provideUserService(passport(), accessor())
        }
        bind(PushUserListUpdateService::class.java) {
            PushUserListUpdateModule.providePushUserListUpdate(passport(), accessor())
        }
        // clipboard protection
        bind(GlobalClipboardManager::class.java) { ClipboardModule.provideClipboardManager(passport()) }
        bind(ClipboardScenes::class.java) { ClipboardModule.provideClipboardScenes(passport(), accessor()) }
        bind(ClipboardProvider::class.java) { ClipboardProviderImpl(ClipboardService()) }
        bind(ScopeProvider::class.java) { ClipboardDependencyProvider() }
        bind(ClipboardManagerProvider::class.java) {
            // The dependency is whatever locate returns for ScopeProvider at the time this factory
            // runs, that is, the ScopeProvider binding just above.
            ClipboardManagerProvider().apply { dependency = get(ScopeProvider::class.java) }
        }
        // IP login restriction
        bind(IpLimitInitTask::class.java) { IpLimitModule.provideInitTask() }
        bind(IpLimitProvider::class.java) { IpLimitModule.provideIpLimitProvider(passport(), accessor()) }
        // database encryption upgrade
        bind(EncryptionUpgradeStarter::class.java) {
            // featureGating() builds a fresh adapter over the feature gating service each time
            // this factory runs.
            EncryptionUpgradePreFlowManager(passport(), featureGating(), GlobalRustClient(), EncryptionUpgradeChecker())
        }
        bind(DatabaseUpgradeManager::class.java) { DatabaseUpgradeManager(RustService()) }
        // conditional access
        bind(ConditionalAccessModule::class.java) {
            // The dependency is set inside apply, right after construction, so the module is
            // handed out with it already in place.
            ConditionalAccessModule().apply { dependency = ConditionalAccessDependency() }
        }

        // The lambda defers the IDomainConfigService lookup: locate is asked only when a user's
        // OfflinePushService is built, not during install.
        installUserBindings { get(IDomainConfigService::class.java) }
    }

    /** The feature gates as the security modules take them. */
    private fun featureGating(): ChatWindowHost {
        // The service is fetched on each call, so each adapter forwards to whatever the module
        // returns at that time.
        val service = FeatureGatingModule.getFeatureGatingService()
        // The anonymous object has an empty body: Kotlin delegation forwards each member of the
        // featuregatingapi ChatWindowHost to service. The same object is then handed out as the
        // featuregating.api ChatWindowHost.
        return object : ChatWindowHost, com.ss.android.lark.featuregatingapi.service.ChatWindowHost by service {}
    }

    /**
     * Each factory receives the user's component. The first four ignore it and only wrap a new
     * RustClient in a command service.
     */
    private fun installUserBindings(domainConfig: () -> IDomainConfigService) {
        UserBindings.bind(GetTenantsService::class.java) { GetTenantsCommandService(RustClient()) }
        UserBindings.bind(DeviceSettingsService::class.java) { SetDeviceSettingCommand(RustClient()) }
        UserBindings.bind(DeviceNotifySettingService::class.java) { SetDeviceNotifySettingsCommand(RustClient()) }
        UserBindings.bind(PushUserListUpdateService::class.java) { PushUserListUpdateCommandService(RustClient()) }
        // This manager gets its own DeviceServiceImpl.AppDeviceService instead of the
        // DeviceService bound in install. The domain config is located only at this point.
        UserBindings.bind(OfflinePushService::class.java) { component ->
            OfflinePushManager(component, domainConfig(), DeviceServiceImpl.AppDeviceService())
        }
        // The IP limit manager is tied to the session's user id at build time, and featureGating()
        // gives it a new adapter.
        UserBindings.bind(IpLimitProvider::class.java) { component ->
            UserIpLimitManager(component.currentSession.userId, component, featureGating(), UserScopeRequestService())
        }
        // Clipboard scenes read both the global store and the store keyed by the current session's
        // user id. The tips manager gets the very same user store object, so both see one user's
        // values.
        UserBindings.bind(ClipboardScenes::class.java) { component ->
            val userKv = KvStorage.user(component.currentSession.userId)
            SCClipboardManagerImpl(KvStorage.global(), userKv, ClipboardTipsManager(userKv))
        }
    }
}
