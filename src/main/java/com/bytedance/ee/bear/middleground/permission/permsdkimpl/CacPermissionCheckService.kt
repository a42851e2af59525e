/*
 * Decides whether an operation on a document or file is permitted. It maps the PermissionRequest
 * to a CacParamEntity, asks the AttachmentUploader resolved from Koin to run the check, and wraps
 * the outcome in a PermissionResponse. The synchronous and asynchronous entry points share
 * buildCacParam and return an allowed response at once when it reports that no check applies.
 * Denied results get a DenySource chosen by where the denial came from. Every response carries
 * serviceIdentifyKey and the shared permissionCallback, which later turns a denial into UI: the
 * security SDK result's own action for file-strategy denials, or a toast for admin denials.
 */
package com.bytedance.ee.bear.middleground.permission.permsdkimpl

import android.app.Application
import android.content.Context
import com.bytedance.ee.bear.facade.common.widget.Toast
import com.bytedance.ee.bear.middleground.permission.export.permsdk.PermissionCallback
import com.bytedance.ee.bear.middleground.permission.export.permsdk.PermissionChecker
import com.bytedance.ee.bear.middleground.permission.export.permsdk.PermissionResponseHandler
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.BizDomain
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.DenySource
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.DenyType
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.ImPermEntity
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.PermissionRequest
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.PermissionResponse
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.PermissionRules
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.UiType
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.UserPermissionEntity
import com.bytedance.ee.bear.middleground.permission.permsdkimpl.model.CacParamEntity
import com.bytedance.ee.bear.middleground_permission_export.model.cac.AttachmentUploader
import com.bytedance.ee.bear.middleground_permission_export.model.cac.CacCheckCallback
import com.bytedance.ee.bear.middleground_permission_export.model.cac.CacCheckResult
import com.bytedance.ee.log.Logger
import com.bytedance.ee.util.app.AppContextHolder
import com.bytedance.ee.util.algorithm.EncryptUtils
import com.ss.android.lark.docs.icon.util.DocIconType
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.security.compliance.api.model.filepolicy.FileAuthResultFrom
import com.ss.android.lark.security.compliance.api.model.filepolicy.FileBizDomain
import org.koin.java.KoinJavaComponent.get

class CacPermissionCheckService : PermissionChecker, CacChecker {
    /**
     * Allowed results get the default deny source whatever their origin. For denials, an authz
     * origin maps to ADMIN, while file-policy and unknown origins both map to FILE_STRATEGY, so
     * the handler below defers to the SDK result for them instead of showing a toast. Any other
     * origin is logged and treated as ADMIN. Every denial uses the DISABLED UI type.
     */
    private fun denySourceFor(allowed: Boolean, from: FileAuthResultFrom): DenySource? {
        if (allowed) {
            return getDefaultDenySource()
        } else {
            return when (from) {
                FileAuthResultFrom.COME_FROM_AUTHZ -> DenySource(DenyType.ADMIN, UiType.DISABLED)
                FileAuthResultFrom.COME_FROM_FILE_POLICY -> DenySource(DenyType.FILE_STRATEGY, UiType.DISABLED)
                FileAuthResultFrom.COME_FROM_UNKNOWN -> DenySource(DenyType.FILE_STRATEGY, UiType.DISABLED)
                else -> {
                    Logger.e(logTag, "getDenySource error type");
                    DenySource(DenyType.ADMIN, UiType.DISABLED)
                }
            }
        }
    }

    // Maps the request to CAC check params; returns a non-checking entity when no check applies
    private fun buildCacParam(request: PermissionRequest): CacParamEntity {
        Logger.i(logTag, "paramInit $request")
        // When checkDefault rejects this scene and operation, no check is made and the request
        // passes as allowed.
        if (PermissionRules.checkDefault(request.sceneKey, request.operation, 8)) {
            val token = request.baseEntity.token
            // A missing document type becomes -1 instead of failing.
            val type = request.baseEntity.type?.toCode() ?: -1
            val domain = request.toFileBizDomain()
            // Each operation string picks a check operation. For example, VIEW on a DRIVE_FILE
            // gives CCM_FILE_PREVIEW, and DOWNLOAD in the IM domain gives IM_MSG_FILE_DOWNLOAD.
            // SAVE and OTHER_APP share the download mapping, and any unlisted operation returns
            // early with shouldCheck false.
            val op = when (request.operation) {
                "VIEW" -> when (request.baseEntity.type) {
                    DocIconType.FILE, DocIconType.DRIVE_FILE -> "CCM_FILE_PREVIEW"
                    else -> "CCM_CONTENT_PREVIEW"
                }
                "DOWNLOAD",
                "SAVE",
                "OTHER_APP" -> if (BizDomain.FileBizDomainIM == request.baseEntity.domain) {
                    "IM_MSG_FILE_DOWNLOAD"
                } else {
                    "CCM_FILE_DOWNLOAD"
                }
                "UPLOAD" -> if (BizDomain.FileBizDomainIM == request.baseEntity.domain) {
                    "IM_MSG_FILE_UPLOAD"
                } else {
                    "CCM_FILE_UPLOAD"
                }
                "ATTACHMENT_UPLOAD" -> "CCM_ATTACHMENT_UPLOAD"
                "ATTACHMENT_DOWNLOAD" -> "CCM_ATTACHMENT_DOWNLOAD"
                "CONTENT_COPY" -> if (BizDomain.FileBizDomainIM == request.baseEntity.domain) {
                    "IM_MSG_FILE_COPY"
                } else {
                    "CCM_CONTENT_COPY"
                }
                "CREATE_COPY" -> "CCM_CREATE_COPY"
                "EXPORT" -> "CCM_EXPORT"
                else -> return CacParamEntity(shouldCheck = false)
            }
            // Only IM entities carry a sender tenant; a null tenant or a non-IM entity yields 0.
            val senderId = if (request.baseEntity is ImPermEntity) {
                request.baseEntity.senderTenantId ?: 0L
            } else {
                0L
            }
            Logger.i(
                logTag,
                "handled token=${EncryptUtils.encryptToken(token)}," +
                        " op=$op,domain=$domain, type=$type")
            // Cac Request entity
            return CacParamEntity(token = token,
                                  type = type,
                                  operation = op,
                                  domain = domain,
                                  senderTenantId = senderId)
        } else {
            Logger.i(logTag, "paramInit pass ${request.sceneKey}")
            return CacParamEntity(shouldCheck = false)
        }
    }

    /**
     * Mail is checked as CCM and open platform as UNKNOWN; any unlisted domain falls back to CCM.
     */
    private fun PermissionRequest.toFileBizDomain(): FileBizDomain {
        return when (baseEntity.domain) {
            BizDomain.FileBizDomainCCM -> FileBizDomain.FileBizDomainCCM
            BizDomain.FileBizDomainIM -> FileBizDomain.FileBizDomainIM
            BizDomain.FileBizDomainMAIL -> FileBizDomain.FileBizDomainCCM
            BizDomain.FileBizDomainCALENDAR -> FileBizDomain.FileBizDomainCALENDAR
            BizDomain.FileBizDomainOPENPLATFORM -> FileBizDomain.FileBizDomainUNKNOWN
            else -> FileBizDomain.FileBizDomainCCM
        }
    }

    // Converts a CAC check result into a permission response
    fun toPermissionResponse(result: CacCheckResult, cacParamEntity: CacParamEntity): PermissionResponse {
        // An allowed result yields the plain default response, without the param entity or SDK
        // result attached. A denial carries both so the handler can act on secSdkResult later.
        if (result.allowed()) {
            return createDefaultResponse()
        } else {
            return PermissionResponse(
                    denySource = denySourceFor(false, result.fromSource()),
                    allow = false,
                    callback = permissionCallback
            ).also {
                it.serviceIdentifyKey = serviceIdentifyKey
                it.sdkCacheEntity = cacParamEntity
                it.secSdkResult = result.secSdkResult()
            }
        }
    }

    private fun createDefaultResponse(): PermissionResponse {
        return PermissionResponse(
                getDefaultDenySource(), true, permissionCallback
        ).also {
            it.serviceIdentifyKey = serviceIdentifyKey
        }
    }

    val logTag: String
        get() = "CacCheckService-PermissionSDK"

    override val serviceIdentifyKey: String
        get() = "CacCheckService"

    override fun checkPermission(request: PermissionRequest, userPermissionEntity: UserPermissionEntity?): PermissionResponse {
        val cacParamEntity = buildCacParam(request)

        // should not begin Cac check, just return no deny response
        if (cacParamEntity.shouldCheck.not()) {
            return createDefaultResponse()
        }
        // AttachmentUploader is resolved from Koin on each call. The response mirrors the result's
        // allowed flag and attaches the param entity and SDK result even when access is allowed.
        var result = get(AttachmentUploader::class.java)
            .checkCac(cacParamEntity.operation,
                      cacParamEntity.domain,
                      cacParamEntity.type,
                      cacParamEntity.token)
        return PermissionResponse(
                denySource = denySourceFor(result.allowed(), result.fromSource()),
                allow = result.allowed(),
                callback = permissionCallback
        ).also {
            it.sdkCacheEntity = cacParamEntity
            it.secSdkResult = result.secSdkResult()
            it.serviceIdentifyKey = serviceIdentifyKey
        }
    }

    override fun checkPermissionAsync(request: PermissionRequest,
                                      userPermissionEntity: UserPermissionEntity?,
                                      callback: PermissionCallback
    ) {
        // Uses the same parameter mapping as the synchronous path, so the same requests skip the
        // check.
        val cacParamEntity = buildCacParam(request)
        // should not begin Cac check, just return no deny response
        if (cacParamEntity.shouldCheck.not()) {
            // The callback fires right away on the calling thread when no check applies.
            callback.onResult(createDefaultResponse())
            return
        }
        get(AttachmentUploader::class.java)
            .checkCacAsync(
                cacParamEntity.operation,
                cacParamEntity.domain,
                cacParamEntity.type,
                cacParamEntity.token,
                cacParamEntity.senderTenantId, object : CacCheckCallback {
                    override fun onResult(result: CacCheckResult) {
                        Logger.i(logTag, "asyncExecute $result")
                        // The caller's callback runs on whichever thread checkCacAsync invokes
                        // onResult from.
                        callback.onResult(
                                toPermissionResponse(result, cacParamEntity)
                        )
                    }
                })
    }

    /**
     * The handler is shared by all responses from this service. It acts only on denied responses
     * that have a deny source and just logs otherwise.
     */
    private val permissionCallback: PermissionResponseHandler = object : PermissionResponseHandler {
        override fun handle(activityContext: Context, permissionResponse: PermissionResponse) {
            if (permissionResponse.allow.not() && permissionResponse.denySource != null) {
                when (permissionResponse.denySource?.denyType) {
                    // File-strategy denials hand the UI to the SDK result's handleAction; nothing
                    // happens if no SDK result was attached.
                    DenyType.FILE_STRATEGY -> {
                        permissionResponse.secSdkResult
                            ?.let {
                                it.handleAction()
                            }
                    }
                    // Admin denials show a failure toast on the given activity context.
                    DenyType.ADMIN -> {
                        val application: Application = AppContextHolder.application
                        Toast.showFailureText(activityContext, R.string.CreationMobile_ECM_AdminDisableToast)
                    }
                    else -> {
                    }
                }
            } else {
                Logger.i(logTag, "handleUIAction ${permissionResponse.allow}, ${permissionResponse.denySource}")
            }
        }
    }
}
