/*
 * Supplies concrete classes for a dependency-injection module to bind to the documents module's
 * service interfaces. The classes whose constructors take Koin definition parameters default them
 * to null, so a factory can build them with parameters or without any. The others have only
 * no-argument constructors. None of the classes keeps state between calls. The scan service hands
 * its work to the core API's QR scanner and passes the scanned text straight to the caller's
 * callback.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import android.app.Activity
import com.bytedance.ee.bear.banner.dependency.BannerDependency
import com.bytedance.ee.bear.basesdk.BaseSdkApi
import com.bytedance.ee.bear.basesdk.apisupport.ApiSupport
import com.bytedance.ee.bear.basesdk.basesdkb.BasesdkBApi
import com.bytedance.ee.bear.basesdk.dependency.BaseSdkDependency
import com.bytedance.ee.bear.basesdk.dependency.CalendarPushFlowsDependency
import com.bytedance.ee.bear.basesdk.dependency.IconDependency
import com.bytedance.ee.bear.basesdk.dependency.LabelDependency
import com.bytedance.ee.bear.basesdk.dependency.LynxContainerDependency
import com.bytedance.ee.bear.basesdk.dependency.OwnershipTransferDependency
import com.bytedance.ee.bear.basesdk.service.BasesdkService
import com.bytedance.ee.bear.basesdk.services.BaseSdkService
import com.bytedance.ee.bear.basesdk.services.api.ServicesApi
import com.bytedance.ee.bear.basesdk.services.dependency.ServiceDependency
import com.bytedance.ee.bear.basesdk.services.tab.TabRouteService
import com.bytedance.ee.bear.config.common.CommonConfig
import com.bytedance.ee.bear.contract.contractc.ContractCApi
import com.bytedance.ee.bear.contract.contractd.ContractDApi
import com.bytedance.ee.bear.contract.contracte.ContractEApi
import com.bytedance.ee.bear.contract.deeplink.DeepLinkDependency
import com.bytedance.ee.bear.contract.group.SecretGroupDependency
import com.bytedance.ee.bear.contract.page.PageLifecycleDependency
import com.bytedance.ee.bear.contract.permission.EditPermissionDependency
import com.bytedance.ee.bear.contract.visibility.VisibilityDependency
import com.bytedance.ee.bear.delegate.BizDelegateDependency
import com.bytedance.ee.bear.doc.resupdate.ResourceUpdateDependency
import com.bytedance.ee.bear.doc.resupdate.ResupdateDependency
import com.bytedance.ee.bear.document.titlebar.TitleBarTipDependency
import com.bytedance.ee.bear.document.titlebar.TitlebarDependency
import com.bytedance.ee.bear.keyboard.KeyboardContextDependency
import com.bytedance.ee.bear.lark.dependency.AccountDependency
import com.bytedance.ee.bear.lark.dependency.AppDependency
import com.bytedance.ee.bear.lark.dependency.BaseDependency
import com.bytedance.ee.bear.lark.dependency.CalendarDependency
import com.bytedance.ee.bear.lark.dependency.CalendarShareDependency
import com.bytedance.ee.bear.lark.dependency.CapabilityDependency
import com.bytedance.ee.bear.lark.dependency.ChatDependency
import com.bytedance.ee.bear.lark.dependency.CookieDependency
import com.bytedance.ee.bear.lark.dependency.CookieRewriteDependency
import com.bytedance.ee.bear.lark.dependency.CustomSearchDependency
import com.bytedance.ee.bear.lark.dependency.DownloadKeyDependency
import com.bytedance.ee.bear.lark.dependency.EngagementDependency
import com.bytedance.ee.bear.lark.dependency.EnvironmentDependency
import com.bytedance.ee.bear.lark.dependency.HostConfigDependency
import com.bytedance.ee.bear.lark.dependency.HostDependency
import com.bytedance.ee.bear.lark.dependency.IntegrationDependency
import com.bytedance.ee.bear.lark.dependency.JsBridgeDependency
import com.bytedance.ee.bear.lark.dependency.KeyboardMenuDependency
import com.bytedance.ee.bear.lark.dependency.MediaSdkDependency
import com.bytedance.ee.bear.lark.dependency.MeetingDependency
import com.bytedance.ee.bear.lark.dependency.MessageBubbleDependency
import com.bytedance.ee.bear.lark.dependency.MessageShareDependency
import com.bytedance.ee.bear.lark.dependency.PhoneCallDependency
import com.bytedance.ee.bear.lark.dependency.PlatformDependency
import com.bytedance.ee.bear.lark.dependency.PushDependency
import com.bytedance.ee.bear.lark.dependency.ResourceCacheDependency
import com.bytedance.ee.bear.lark.dependency.RuntimeDependency
import com.bytedance.ee.bear.lark.dependency.ServerTimeService
import com.bytedance.ee.bear.lark.dependency.SharePanelDependency
import com.bytedance.ee.bear.lark.dependency.SheetShareDependency
import com.bytedance.ee.bear.lark.dependency.TenantDependency
import com.bytedance.ee.bear.lark.dependency.UrlRouter
import com.bytedance.ee.bear.lark.dependency.UserComponentDependency
import com.bytedance.ee.bear.lark.dependency.UserProfileDependency
import com.bytedance.ee.bear.lark.dependency.UserStatusDependency
import com.bytedance.ee.bear.lark.dependency.VideoConferenceDependency
import com.bytedance.ee.bear.lark.larkb.LarkBApi
import com.bytedance.ee.bear.list.ListApi
import com.bytedance.ee.bear.lynx.api.LynxScanService
import com.bytedance.ee.bear.middleground.permission.audit.PermissionAuditApi
import com.bytedance.ee.bear.middleground.permission.permissionc.PermissionCApi
import com.bytedance.ee.bear.middleground.permission.service.PermissionChangeService
import com.bytedance.ee.bear.more.dependency.MoreDependency
import com.bytedance.ee.bear.more.panel.MoreApi
import com.bytedance.ee.bear.more.share.ShareToChatDependency
import com.bytedance.ee.bear.search.SearchApi
import com.norriren.component.blockit.BlockitInstance
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.biz.core.api.ICoreApi
import com.ss.android.lark.biz.core.api.IQRCodeScanResultHandler
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.ApiUtils
import org.koin.core.parameter.DefinitionParameters

/*
 * The implementations that CcmDependencyModule and the factories bind. The documents code that
 * would call the services is not part of this program, so most of them have no members: only the
 * Lynx scan service, the data callback and the block client do work.
 */

class AccountDependencyImpl(params: DefinitionParameters? = null) : AccountDependency

/**
 * Like every member-less class here, it compiles as a concrete class only because each member of
 * its interface already has a body. Callers therefore get the interface's own default behaviour.
 */
class HostConfigDependencyImpl(params: DefinitionParameters? = null) : HostConfigDependency

class CalendarShareDependencyImpl(params: DefinitionParameters? = null) : CalendarShareDependency

class PushDependencyImpl(params: DefinitionParameters? = null) : PushDependency

class CookieDependencyImpl(params: DefinitionParameters? = null) : CookieDependency

class CookieRewriteDependencyImpl(params: DefinitionParameters? = null) : CookieRewriteDependency

class ChatDependencyImpl(params: DefinitionParameters? = null) : ChatDependency

class TenantDependencyImpl(params: DefinitionParameters? = null) : TenantDependency

class UserComponentDependencyImpl(params: DefinitionParameters? = null) : UserComponentDependency

class MessageShareDependencyImpl(params: DefinitionParameters? = null) : MessageShareDependency

class MessageBubbleDependencyImpl(params: DefinitionParameters? = null) : MessageBubbleDependency

class DownloadKeyDependencyImpl(params: DefinitionParameters? = null) : DownloadKeyDependency

class UserProfileDependencyImpl(params: DefinitionParameters? = null) : UserProfileDependency

class MediaSdkDependencyImpl(params: DefinitionParameters? = null) : MediaSdkDependency

class LabelDependencyImpl(params: DefinitionParameters? = null) : LabelDependency

class VisibilityDependencyImpl(params: DefinitionParameters? = null) : VisibilityDependency

class BannerDependencyImpl(params: DefinitionParameters? = null) : BannerDependency

class ShareToChatDependencyImpl(params: DefinitionParameters? = null) : ShareToChatDependency

class TabRouteServiceImpl(params: DefinitionParameters? = null) : TabRouteService

class BizDelegateDependencyImpl(params: DefinitionParameters? = null) : BizDelegateDependency

class IconDependencyImpl(params: DefinitionParameters? = null) : IconDependency

class BaseSdkApiImpl(params: DefinitionParameters? = null) : BaseSdkApi

class PageLifecycleDependencyImpl(params: DefinitionParameters? = null) : PageLifecycleDependency

class ListApiImpl(params: DefinitionParameters? = null) : ListApi

class DeepLinkDependencyImpl(params: DefinitionParameters? = null) : DeepLinkDependency

/**
 * Implements the ServicesApi nested in BaseSdkService. This is a different type from the imported
 * services.api ServicesApi that ServicesImpl implements further down.
 */
class ServicesApiImpl(params: DefinitionParameters? = null) : BaseSdkService.ServicesApi

class EditPermissionDependencyImpl(params: DefinitionParameters? = null) : EditPermissionDependency

class ApiSupportImpl(params: DefinitionParameters? = null) : ApiSupport

class LynxContainerDependencyImpl(params: DefinitionParameters? = null) : LynxContainerDependency

class PermissionChangeServiceImpl(params: DefinitionParameters? = null) : PermissionChangeService

class SearchApiImpl(params: DefinitionParameters? = null) : SearchApi

/**
 * Implements the panel MoreApi imported above. MoreImpl below implements the MoreApi of the
 * more.api package, a separate interface with the same simple name.
 */
class MoreApiImpl(params: DefinitionParameters? = null) : MoreApi

class PermissionAuditApiImpl(params: DefinitionParameters? = null) : PermissionAuditApi

/**
 * Implements the ConfigApi nested in CommonConfig. That is not the ConfigApi of the
 * config.common.api package that ConfigAImpl implements.
 */
class CommonConfigApiImpl(params: DefinitionParameters? = null) : CommonConfig.ConfigApi

class OwnershipTransferDependencyImpl(params: DefinitionParameters? = null) : OwnershipTransferDependency

class TitleBarTipDependencyImpl(params: DefinitionParameters? = null) : TitleBarTipDependency

class ResourceUpdateDependencyImpl(params: DefinitionParameters? = null) : ResourceUpdateDependency

class AppDependencyImpl(params: DefinitionParameters? = null) : AppDependency

class CalendarDependencyImpl(params: DefinitionParameters? = null) : CalendarDependency

class CapabilityDependencyImpl(params: DefinitionParameters? = null) : CapabilityDependency

class SheetShareDependencyImpl(params: DefinitionParameters? = null) : SheetShareDependency

class ResourceCacheDependencyImpl(params: DefinitionParameters? = null) : ResourceCacheDependency

class UserStatusDependencyImpl(params: DefinitionParameters? = null) : UserStatusDependency

class PhoneCallDependencyImpl(params: DefinitionParameters? = null) : PhoneCallDependency

class JsBridgeDependencyImpl(params: DefinitionParameters? = null) : JsBridgeDependency

class UrlRouterImpl(params: DefinitionParameters? = null) : UrlRouter

class VideoConferenceDependencyImpl(params: DefinitionParameters? = null) : VideoConferenceDependency

class MeetingDependencyImpl(params: DefinitionParameters? = null) : MeetingDependency

class CustomSearchDependencyImpl(params: DefinitionParameters? = null) : CustomSearchDependency

class EngagementDependencyImpl(params: DefinitionParameters? = null) : EngagementDependency

class ServerTimeServiceImpl(params: DefinitionParameters? = null) : ServerTimeService

class SharePanelDependencyImpl(params: DefinitionParameters? = null) : SharePanelDependency

/**
 * From here on the classes have only no-argument constructors, so a binding has to build them
 * without Koin definition parameters.
 */
class BaseDependencyImpl : BaseDependency

class BaseSdkDependencyImpl : BaseSdkDependency

class BasesdkBImpl : BasesdkBApi

class BasesdkServiceImpl : BasesdkService

class CalendarPushFlows : CalendarPushFlowsDependency

class ContractCImpl : ContractCApi

class ContractDImpl : ContractDApi

class ContractEImpl : ContractEApi

class EnvironmentDependencyImpl : EnvironmentDependency

class HostDependencyImpl : HostDependency

class IntegrationDependencyImpl : IntegrationDependency

/**
 * This class is separate from the KeyboardContext of the integrator.im package. Any import has to
 * name the right package.
 */
class KeyboardContext : KeyboardContextDependency

/**
 * This class is separate from the KeyboardMenu of the integrator.im package, which is a chat
 * window provider. The two share only the simple name.
 */
class KeyboardMenu : KeyboardMenuDependency

class LarkBImpl : LarkBApi

class MoreDependencyImpl : MoreDependency

/**
 * The full package is written out because in this file the simple name MoreApi already means the
 * imported panel interface.
 */
class MoreImpl : com.bytedance.ee.bear.more.api.MoreApi

class PermissionCImpl : PermissionCApi

class PlatformDependencyImpl : PlatformDependency

class ResupdateDependencyImpl : ResupdateDependency

class RuntimeDependencyImpl : RuntimeDependency

class SecretGroup : SecretGroupDependency

class ServiceDependencyImpl : ServiceDependency

/**
 * Implements the imported services.api ServicesApi, not the interface nested in BaseSdkService
 * that ServicesApiImpl implements.
 */
class ServicesImpl : ServicesApi

class TitlebarDependencyImpl : TitlebarDependency

/** Scans a QR code with the app's scanner and hands the text on. */
class LynxScanServiceImpl(params: DefinitionParameters? = null) : LynxScanService {
    /**
     * The scan result reaches the caller only through the callback; this method itself returns
     * nothing.
     */
    override fun scan(activity: Activity, callback: LynxScanService.ScanCallback) {
        // The core API is looked up on every scan, so nothing is held between scans. The int array
        // goes to the scanner unchanged.
        ApiUtils.getApi(ICoreApi::class.java).startScanQRCodeActivity(activity, intArrayOf(0),
            IQRCodeScanResultHandler { result, _, _ ->
                callback.onResult(result)
                // Answers true to the scanner for every result. The handler's second and third
                // arguments are not read.
                true
            })
    }
}

/** The callback that documents requests report to when their caller gives none: it logs. */
class GetDataCallbackImpl(params: DefinitionParameters? = null) : IGetDataCallback<Any?> {
    /**
     * The string template prints a null payload as "null", so a success with no data is still
     * logged.
     */
    override fun onSuccess(data: Any?) {
        Log.i("CcmDataCallback", "success: $data")
    }

    /**
     * Logs the error through its string form at error level. Nothing is retried or passed on.
     */
    override fun onError(err: ErrorResult) {
        Log.e("CcmDataCallback", "error: $err")
    }
}

/** The callback of a documents yes/no request when its caller gives none: it logs. */
class DefaultDataCallback : IGetDataCallback<Boolean> {
    /**
     * Typed for a non-null Boolean. Because the generic interface is invariant, a binding that
     * needs IGetDataCallback<Boolean> cannot use the Any? callback above in its place.
     */
    override fun onSuccess(data: Boolean) {
        Log.i("CcmDataCallback", "success: $data")
    }

    override fun onError(err: ErrorResult) {
        Log.e("CcmDataCallback", "error: $err")
    }
}

/** The block service client of the documents module; it is ready once made. */
class BlockitInstanceImpl(params: DefinitionParameters? = null) : BlockitInstance {
    /**
     * There is no state to set up, so calling init again only writes another log line.
     */
    override fun init() {
        Log.i("CcmBlockit", "block client ready")
    }
}
