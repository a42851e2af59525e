/*
 * Connects the CCM layer's interfaces to their implementations in the Koin container, so that a
 * request for an interface type builds the matching class. CcmDependencyModule registers bindings
 * that call constructors directly. CcmDependencyModuleDefinition first runs CcmDependencyModule on
 * the same Module, then adds bindings backed by separate factory objects. The top-level value
 * produces the Koin Module by running that combined declaration. No implementation is built here:
 * each definition runs only when the container resolves its type, and it receives whatever
 * parameters the caller passed to get.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.ee.bear.banner.dependency.BannerDependency
import com.bytedance.ee.bear.basesdk.BaseSdkApi
import com.bytedance.ee.bear.basesdk.apisupport.ApiSupport
import com.bytedance.ee.bear.basesdk.dependency.IconDependency
import com.bytedance.ee.bear.basesdk.dependency.LabelDependency
import com.bytedance.ee.bear.basesdk.dependency.LynxContainerDependency
import com.bytedance.ee.bear.basesdk.dependency.OwnershipTransferDependency
import com.bytedance.ee.bear.basesdk.services.BaseSdkService
import com.bytedance.ee.bear.basesdk.services.tab.TabRouteService
import com.bytedance.ee.bear.config.common.CommonConfig
import com.bytedance.ee.bear.contract.applog.AppLogDependency
import com.bytedance.ee.bear.contract.deeplink.DeepLinkDependency
import com.bytedance.ee.bear.contract.page.PageLifecycleDependency
import com.bytedance.ee.bear.contract.permission.EditPermissionDependency
import com.bytedance.ee.bear.contract.visibility.VisibilityDependency
import com.bytedance.ee.bear.delegate.BizDelegateDependency
import com.bytedance.ee.bear.doc.resupdate.ResourceUpdateDependency
import com.bytedance.ee.bear.document.titlebar.TitleBarTipDependency
import com.bytedance.ee.bear.lark.dependency.AccountDependency
import com.bytedance.ee.bear.lark.dependency.AppDependency
import com.bytedance.ee.bear.lark.dependency.CalendarDependency
import com.bytedance.ee.bear.lark.dependency.CalendarShareDependency
import com.bytedance.ee.bear.lark.dependency.CapabilityDependency
import com.bytedance.ee.bear.lark.dependency.ChatDependency
import com.bytedance.ee.bear.lark.dependency.CookieDependency
import com.bytedance.ee.bear.lark.dependency.CookieRewriteDependency
import com.bytedance.ee.bear.lark.dependency.CustomSearchDependency
import com.bytedance.ee.bear.lark.dependency.DownloadKeyDependency
import com.bytedance.ee.bear.lark.dependency.EngagementDependency
import com.bytedance.ee.bear.lark.dependency.HostConfigDependency
import com.bytedance.ee.bear.lark.dependency.JsBridgeDependency
import com.bytedance.ee.bear.lark.dependency.MediaSdkDependency
import com.bytedance.ee.bear.lark.dependency.MeetingDependency
import com.bytedance.ee.bear.lark.dependency.MessageBubbleDependency
import com.bytedance.ee.bear.lark.dependency.MessageShareDependency
import com.bytedance.ee.bear.lark.dependency.PhoneCallDependency
import com.bytedance.ee.bear.lark.dependency.PushDependency
import com.bytedance.ee.bear.lark.dependency.ResourceCacheDependency
import com.bytedance.ee.bear.lark.dependency.ServerTimeService
import com.bytedance.ee.bear.lark.dependency.SharePanelDependency
import com.bytedance.ee.bear.lark.dependency.SheetShareDependency
import com.bytedance.ee.bear.lark.dependency.TenantDependency
import com.bytedance.ee.bear.lark.dependency.UrlRouter
import com.bytedance.ee.bear.lark.dependency.UserComponentDependency
import com.bytedance.ee.bear.lark.dependency.UserProfileDependency
import com.bytedance.ee.bear.lark.dependency.UserStatusDependency
import com.bytedance.ee.bear.lark.dependency.VideoConferenceDependency
import com.bytedance.ee.bear.list.ListApi
import com.bytedance.ee.bear.lynx.api.LynxScanService
import com.bytedance.ee.bear.middleground.permission.audit.PermissionAuditApi
import com.bytedance.ee.bear.middleground.permission.service.PermissionChangeService
import com.bytedance.ee.bear.more.panel.MoreApi
import com.bytedance.ee.bear.more.share.ShareToChatDependency
import com.bytedance.ee.bear.search.SearchApi
import com.norriren.component.blockit.BlockitInstance
import com.norriren.framework.callback.IGetDataCallback
import com.bytedance.ee.bear.basesdk.basesdkb.BasesdkBApi
import com.bytedance.ee.bear.basesdk.dependency.BaseSdkDependency
import com.bytedance.ee.bear.basesdk.dependency.CalendarPushFlowsDependency
import com.bytedance.ee.bear.basesdk.service.BasesdkService
import com.bytedance.ee.bear.basesdk.services.api.ServicesApi
import com.bytedance.ee.bear.basesdk.services.dependency.ServiceDependency
import com.bytedance.ee.bear.config.common.api.ConfigApi
import com.bytedance.ee.bear.contract.contractc.ContractCApi
import com.bytedance.ee.bear.contract.contractd.ContractDApi
import com.bytedance.ee.bear.contract.contracte.ContractEApi
import com.bytedance.ee.bear.contract.group.SecretGroupDependency
import com.bytedance.ee.bear.doc.resupdate.ResupdateDependency
import com.bytedance.ee.bear.document.titlebar.TitlebarDependency
import com.bytedance.ee.bear.keyboard.KeyboardContextDependency
import com.bytedance.ee.bear.lark.dependency.BaseDependency
import com.bytedance.ee.bear.lark.dependency.EnvironmentDependency
import com.bytedance.ee.bear.lark.dependency.HandlerDependency
import com.bytedance.ee.bear.lark.dependency.HostDependency
import com.bytedance.ee.bear.lark.dependency.HostServiceDependency
import com.bytedance.ee.bear.lark.dependency.ImDependency
import com.bytedance.ee.bear.lark.dependency.ImServiceDependency
import com.bytedance.ee.bear.lark.dependency.IntegrationDependency
import com.bytedance.ee.bear.lark.dependency.KeyboardMenuDependency
import com.bytedance.ee.bear.lark.dependency.PlatformDependency
import com.bytedance.ee.bear.lark.dependency.RuntimeDependency
import com.bytedance.ee.bear.lark.larkb.LarkBApi
import com.bytedance.ee.bear.middleground.permission.permissionc.PermissionCApi
import com.bytedance.ee.bear.more.dependency.MoreDependency
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 依赖注入ModuleImpl类
 */
object CcmDependencyModule : (Module) -> Unit {
    /**
     * Writes its bindings onto a Module supplied by the caller instead of creating its own, so it
     * can be composed into a larger declaration; CcmDependencyModuleDefinition calls it this way.
     */
    override fun invoke(module: Module) {
        // apply makes the Module the receiver, so factory and single resolve as its DSL members;
        // the value apply returns is discarded because invoke returns Unit.
        module.apply {

            // Every factory builds a new implementation on each resolution, with no caching
            // between requests. It passes the constructor the ParametersHolder `it` that the
            // caller supplied, for example through parametersOf; with no parameters given, the
            // holder is empty.
            factory<AccountDependency> { AccountDependencyImpl(it) }
            factory<HostConfigDependency> { HostConfigDependencyImpl(it) }
            factory<CalendarShareDependency> { CalendarShareDependencyImpl(it) }
            factory<PushDependency> { PushDependencyImpl(it) }
            factory<CookieDependency> { CookieDependencyImpl(it) }
            factory<CookieRewriteDependency> { CookieRewriteDependencyImpl(it) }
            factory<ChatDependency> { ChatDependencyImpl(it) }
            factory<TenantDependency> { TenantDependencyImpl(it) }
            factory<UserComponentDependency> { UserComponentDependencyImpl(it) }
            factory<MessageShareDependency> { MessageShareDependencyImpl(it) }
            factory<MessageBubbleDependency> { MessageBubbleDependencyImpl(it) }
            factory<DownloadKeyDependency> { DownloadKeyDependencyImpl(it) }
            factory<UserProfileDependency> { UserProfileDependencyImpl(it) }
            factory<MediaSdkDependency> { MediaSdkDependencyImpl(it) }
            // Within this object, this is the only binding that ignores the caller's parameters:
            // ClaymoreAppLogImpl is constructed with no arguments.
            factory<AppLogDependency> { ClaymoreAppLogImpl() }
            factory<LabelDependency> { LabelDependencyImpl(it) }
            factory<VisibilityDependency> { VisibilityDependencyImpl(it) }
            factory<BannerDependency> { BannerDependencyImpl(it) }
            factory<ShareToChatDependency> { ShareToChatDependencyImpl(it) }
            // TabRouteService is bound as a factory like its neighbours, so two consumers never
            // share a TabRouteServiceImpl.
            factory<TabRouteService> { TabRouteServiceImpl(it) }
            factory<BizDelegateDependency> { BizDelegateDependencyImpl(it) }
            factory<IconDependency> { IconDependencyImpl(it) }
            factory<BaseSdkApi> { BaseSdkApiImpl(it) }
            factory<PageLifecycleDependency> { PageLifecycleDependencyImpl(it) }
            factory<ListApi> { ListApiImpl(it) }
            factory<DeepLinkDependency> { DeepLinkDependencyImpl(it) }
            // Keyed on the nested BaseSdkService.ServicesApi, a different class from the top-level
            // ServicesApi bound in CcmDependencyModuleDefinition, so the two definitions have
            // separate lookup keys and do not collide.
            factory<BaseSdkService.ServicesApi> { ServicesApiImpl(it) }
            factory<EditPermissionDependency> { EditPermissionDependencyImpl(it) }
            factory<ApiSupport> { ApiSupportImpl(it) }
            factory<LynxContainerDependency> { LynxContainerDependencyImpl(it) }
            factory<PermissionChangeService> { PermissionChangeServiceImpl(it) }
            factory<SearchApi> { SearchApiImpl(it) }
            // This MoreApi is the one imported from more.panel. The MoreApi bound later in
            // CcmDependencyModuleDefinition shares its simple name, which is why that one is
            // written fully qualified.
            factory<MoreApi> { MoreApiImpl(it) }
            factory<PermissionAuditApi> { PermissionAuditApiImpl(it) }
            // CommonConfig.ConfigApi is a nested type, distinct from the config.common.api
            // ConfigApi bound in CcmDependencyModuleDefinition; requests for either one get only
            // their own implementation.
            factory<CommonConfig.ConfigApi> { CommonConfigApiImpl(it) }
            factory<BlockitInstance> { BlockitInstanceImpl(it) }
            factory<OwnershipTransferDependency> { OwnershipTransferDependencyImpl(it) }
            factory<TitleBarTipDependency> { TitleBarTipDependencyImpl(it) }
            factory<ResourceUpdateDependency> { ResourceUpdateDependencyImpl(it) }
            factory<AppDependency> { AppDependencyImpl(it) }
            factory<CalendarDependency> { CalendarDependencyImpl(it) }
            factory<CapabilityDependency> { CapabilityDependencyImpl(it) }
            factory<SheetShareDependency> { SheetShareDependencyImpl(it) }
            factory<ResourceCacheDependency> { ResourceCacheDependencyImpl(it) }
            factory<LynxScanService> { LynxScanServiceImpl(it) }
            factory<UserStatusDependency> { UserStatusDependencyImpl(it) }
            factory<PhoneCallDependency> { PhoneCallDependencyImpl(it) }
            factory<JsBridgeDependency> { JsBridgeDependencyImpl(it) }
            // Koin keys definitions by the erased class, so a request for IGetDataCallback with
            // any type argument resolves to this one GetDataCallbackImpl. The star projection
            // leaves the element type unchecked at resolution.
            factory<IGetDataCallback<*>> { GetDataCallbackImpl(it) }
            factory<UrlRouter> { UrlRouterImpl(it) }
            factory<VideoConferenceDependency> { VideoConferenceDependencyImpl(it) }
            // Meeting and video conference are separate keys with separate implementations, even
            // though both are built from the same caller parameters.
            factory<MeetingDependency> { MeetingDependencyImpl(it) }
            // The only definition kept as a singleton; all others are factories
            single<CustomSearchDependency> { CustomSearchDependencyImpl(it) }
            factory<EngagementDependency> { EngagementDependencyImpl(it) }
            // Because this is a factory, each consumer of ServerTimeService gets its own
            // ServerTimeServiceImpl instance rather than one held by the container.
            factory<ServerTimeService> { ServerTimeServiceImpl(it) }
            factory<SharePanelDependency> { SharePanelDependencyImpl(it) }
        }

    }

}

/**
 * The whole CCM dependency declaration: CcmDependencyModule's definitions, then the factories of
 * the types it does not bind (the ones declared on the JVM's function type are called from a
 * definition).
 */
object CcmDependencyModuleDefinition : (Module) -> Unit {
    /**
     * Runs CcmDependencyModule first, on the same Module instance, so both sets of definitions are
     * loaded together whenever this declaration is used.
     */
    override fun invoke(module: Module) {
        // Calls the object as a function through its invoke operator; this works because
        // CcmDependencyModule implements the (Module) -> Unit function type.
        CcmDependencyModule(module)
        // All bindings below are factories; none of them is a single.
        module.apply {
            // definition = hands Koin an existing definition object instead of a lambda. That
            // object is called with the resolving Scope and the caller's ParametersHolder, just as
            // an inline lambda would be.
            factory<BaseDependency>(definition = BaseDependencyFactory)
            factory<BaseSdkDependency>(definition = BaseSdkDependencyFactory)
            // The ObjectFactory bindings wrap the call in a lambda, forwarding the resolving Scope
            // as this and the caller's parameters as it. The explicit type argument on factory
            // sets the key that consumers request.
            factory<BasesdkBApi> { BasesdkBObjectFactory.invoke(this, it) }
            factory<BasesdkService>(definition = BasesdkFactory)
            factory<CalendarPushFlowsDependency>(definition = CalendarPushFlowsFactory)
            // This ConfigApi comes from config.common.api and is separate from the
            // CommonConfig.ConfigApi bound in CcmDependencyModule.
            factory<ConfigApi> { ConfigAObjectFactory.invoke(this, it) }
            factory<ContractCApi> { ContractCObjectFactory.invoke(this, it) }
            factory<ContractDApi> { ContractDObjectFactory.invoke(this, it) }
            factory<ContractEApi> { ContractEObjectFactory.invoke(this, it) }
            factory<EnvironmentDependency>(definition = EnvironmentDependencyFactory)
            factory<HostDependency>(definition = HostDependencyFactory)
            factory<HostServiceDependency>(definition = HostServiceDependencyFactory)
            // ImDependency and ImServiceDependency are distinct keys served by distinct factory
            // objects, so resolving one never yields the other.
            factory<ImDependency>(definition = ImFactory)
            factory<ImServiceDependency>(definition = ImServiceDependencyFactory)
            factory<IntegrationDependency>(definition = IntegrationDependencyFactory)
            factory<KeyboardContextDependency>(definition = KeyboardContextFactory)
            factory<KeyboardMenuDependency>(definition = KeyboardMenuFactory)
            factory<LarkBApi> { LarkBObjectFactory.invoke(this, it) }
            // The factory object here is LarkHandlerFactory, whose name does not mirror
            // HandlerDependency, unlike most bindings in this block.
            factory<HandlerDependency>(definition = LarkHandlerFactory)
            factory<MoreDependency>(definition = MoreFactory)
            // Written fully qualified because MoreApi from more.panel is already imported under
            // the same simple name; the two are separate lookup keys.
            factory<com.bytedance.ee.bear.more.api.MoreApi> { MoreObjectFactory.invoke(this, it) }
            factory<PermissionCApi> { PermissionCObjectFactory.invoke(this, it) }
            factory<PlatformDependency>(definition = PlatformDependencyFactory)
            factory<ResupdateDependency>(definition = ResupdateFactory)
            factory<RuntimeDependency>(definition = RuntimeDependencyFactory)
            factory<SecretGroupDependency>(definition = SecretGroupFactory)
            factory<ServiceDependency>(definition = ServiceFactory)
            // This is the top-level ServicesApi from basesdk.services.api, separate from the
            // nested BaseSdkService.ServicesApi that CcmDependencyModule binds to ServicesApiImpl.
            factory<ServicesApi> { ServicesObjectFactory.invoke(this, it) }
            // Like every binding added in this object, this is a factory, so no TitlebarDependency
            // instance is shared between requests.
            factory<TitlebarDependency>(definition = TitlebarFactory)
        }
    }
}

// Koin module that registers the CCM dependency factories.
val module: Module = module(moduleDeclaration = CcmDependencyModuleDefinition)
