/*
 * Decides whether a document operation passes the DLP check and builds the PermissionResponse for
 * it. Both entry points first run buildDlpParam, which drops requests that need no check and maps
 * the request operation to a DLP operate key; a dropped request is answered as allowed. The
 * synchronous path asks DlpCheckRemote for a message and denies only when one comes back, while
 * the asynchronous path takes a numeric state from DlpCheckRemote and responseForState maps it to
 * allow or deny. Every response carries the shared responseHandler.
 */
package com.bytedance.ee.bear.middleground.permission.permsdkimpl

import android.content.Context
import android.text.TextUtils
import com.bytedance.ee.bear.facade.common.widget.Toast
import com.bytedance.ee.bear.middleground.permission.export.permsdk.PermissionCallback
import com.bytedance.ee.bear.middleground.permission.export.permsdk.PermissionChecker
import com.bytedance.ee.bear.middleground.permission.export.permsdk.PermissionResponseHandler
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.DenySource
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.DenyType
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.PermissionRequest
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.PermissionResponse
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.PermissionRules
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.Style
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.UiStyle
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.UiType
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.UserPermissionEntity
import com.bytedance.ee.bear.middleground.permission.permsdkimpl.model.DlpParamEntity
import com.bytedance.ee.bear.middleground_permission_export.model.DlpCheckRemote
import com.bytedance.ee.log.Logger
import com.bytedance.ee.util.algorithm.JsonUtils
import com.bytedance.ee.util.app.AppContextHolder

class DlpPermissionChecker : PermissionChecker, CacChecker {
    companion object {
        private val TAG: String
        get() = "DlpCheckService-PermissionSDK"
        private val KEY: String
            get() = "DlpCheckService"
    }
    /**
     * Attached to every response built here, so all of them share one UI behaviour, a failure
     * toast for denied TOAST-style results.
     */
    private val responseHandler = object : PermissionResponseHandler {
        private fun showToast(style: UiStyle?, context: Context?) {
            // A null style and a null message both end up as an empty string, which the check
            // below turns into no toast.
            val toastMessage: String? = style?.toastMsg ?: ""

            if (TextUtils.isEmpty(toastMessage)){
                return
            }
            val applicationContext = AppContextHolder.application
            // Uses the application context when no context is given, so a toast is attempted
            // either way.
            if (context != null) {
                Toast.showFailureText(context, toastMessage)
            } else {
                Toast.showFailureText(applicationContext, toastMessage)
            }
        }

        override fun handleUIAction(context: Context, response: PermissionResponse) {
            Logger.info(TAG, "handleUIAction ${response.allow}")
            // Allowed responses never show UI; denied ones show a toast only when their style is
            // TOAST, and other styles are only logged.
            if (response.allow) {
                return
            }
            if (response.uiStyle != null) {
                when (response.uiStyle?.style) {
                    Style.TOAST -> {
                        showToast(response.uiStyle,context)
                    }
                    else -> {
                        Logger.debug("DlpCheckService", "else branch")
                    }
                }
            }
        }
    }
    private fun buildDlpParam(request: PermissionRequest): DlpParamEntity {
        Logger.info(TAG, "paramInit $request")
        // Requests that the default rules reject for this scene and operation skip the DLP check
        // entirely.
        val crypCommon = PermissionRules.DefaultRules.check(request.sceneKey, request.operation, 2)
        if(!crypCommon) {
            return DlpParamEntity(false)
        }
        // Without a document token there is nothing to check, so the request is treated as not
        // needing one.
        if(TextUtils.isEmpty(request.baseEntity.token)){
            return DlpParamEntity(false)
        }
        // Only these six operations are checked; DOWNLOAD, ATTACHMENT_DOWNLOAD and EXPORT all
        // share the export key, and any other operation returns a no-check entity.
        val operation: String = when(request.operation) {
            "CONTENT_COPY" ->  DlpCheckRemote.DlpOperateKeys.CCM_COPY_OPERATE
            "DOWNLOAD" ->  DlpCheckRemote.DlpOperateKeys.CCM_EXPORT_OPERATE
            "FILE_EXTERNAL_SHARE" ->  DlpCheckRemote.DlpOperateKeys.CCM_OPEN_EXTERNAL_ACCESS
            "ATTACHMENT_DOWNLOAD" ->  DlpCheckRemote.DlpOperateKeys.CCM_EXPORT_OPERATE
            "CREATE_COPY" ->  DlpCheckRemote.DlpOperateKeys.CCM_CREATE_COPY_OPERATE
            "EXPORT" ->  DlpCheckRemote.DlpOperateKeys.CCM_EXPORT_OPERATE
            else -> return DlpParamEntity(false)
        }
        val token = request.baseEntity.token
        // A missing document type becomes -1 and a missing creator tenant an empty string, so the
        // entity holds no nulls for these.
        val type = request.baseEntity.type?.code() ?: -1
        val creatorTenantId = request.baseEntity.creatorTenantId ?: ""
        Logger.info(TAG, "token=${JsonUtils.mask(token)}, type =${type}, op=${operation}")
        return DlpParamEntity(token, type,operation,creatorTenantId)
    }
    // Maps the DLP check state to the deny type
    private fun toDenyType(dlp: Int): DenyType {
        // Unknown states count as detecting rather than allowed: 2 gives DLP_SENSATIVE, while 0,
        // 1, 5 or -1 all give DLP_DETECTING, and only 0 is logged.
        return when (dlp) {
            2 -> DenyType.DLP_SENSATIVE
            1 -> DenyType.DLP_DETECTING
            0 -> {
                Logger.info(TAG, "getDlpDenyType error")
                DenyType.DLP_DETECTING
            }
            else -> {
                DenyType.DLP_DETECTING
            }
        }
    }
    private fun allowedResponse(): PermissionResponse {
        return PermissionResponse(getDefaultDenySource(),true,responseHandler).apply{
            serviceIdentifyKey = KEY
        }
    }
    /**
     * Maps a state from the async DLP check: 1 denies as detecting, 2 denies as sensitive, and 0
     * or any unknown value such as 3 allows; unlike toDenyType, unknown states are let through
     * here.
     */
    fun responseForState(state: Int): PermissionResponse {
        return when (state) {
            0 -> {
                allowedResponse()
            }
            1 -> {
                PermissionResponse(DenySource(DenyType.DLP_DETECTING,UiType.DEFAULT),false,responseHandler)
            }
            2 -> {
                PermissionResponse(DenySource(DenyType.DLP_SENSATIVE,UiType.DEFAULT),false,responseHandler)
            }
            else -> {
                allowedResponse()
            }
        }
    }
    override fun checkPermission(request: PermissionRequest, entity: UserPermissionEntity?):
            PermissionResponse {
        val paramEntity = buildDlpParam(request)
        if(!paramEntity.shouldCheck){
            return allowedResponse()
        }
        // A non-empty message means the operation is blocked; the state is then fetched in a
        // second call only to pick the deny type.
        val smartResponse = (org.koin.java.KoinJavaComponent.get(DlpCheckRemote::class.java)).getDlpMessage(paramEntity.token,paramEntity.type,paramEntity.operate,false,"",paramEntity.creatorTenantId)
        if (!TextUtils.isEmpty(smartResponse)){
            // The deny source uses the HIDDEN UI type, the message becomes the UiStyle, and the
            // parameter entity is stored as sdkCacheEntity.
            return PermissionResponse(DenySource(toDenyType((org.koin.java.KoinJavaComponent.get(DlpCheckRemote::class.java)).getDlpState(paramEntity.token,paramEntity.type,paramEntity.operate,"",paramEntity.creatorTenantId)),UiType.HIDDEN),false,responseHandler).apply{
                uiStyle = UiStyle(smartResponse)
                serviceIdentifyKey = KEY
                sdkCacheEntity = paramEntity
            }
        }
        return allowedResponse()
    }
    override fun getServiceKey(): String {
        return KEY
    }
    /**
     * Filters like checkPermission, but the verdict comes from the listener's state instead of a
     * message, and no UiStyle is set on these responses.
     */
    override fun checkPermissionAsync(request: PermissionRequest, entity: UserPermissionEntity?, callback: PermissionCallback) {
        val paramEntity = buildDlpParam(request)
        if(!paramEntity.shouldCheck){
            callback.onResponse(allowedResponse())
            return
        }
        (org.koin.java.KoinJavaComponent.get(DlpCheckRemote::class.java)).checkDlp(paramEntity.token,
            paramEntity.type,paramEntity.operate,false,"",paramEntity.creatorTenantId,
            object : DlpCheckRemote.DlpCheckListener {
                // Each reported state produces one response tagged with KEY and the parameter
                // entity.
                override fun onDlpCheckState(state: Int) {
                    Logger.info(TAG, "onDlpCheckState state=${state}")
                    callback.onResponse(responseForState(state).apply{
                        serviceIdentifyKey = KEY
                        sdkCacheEntity = paramEntity
                    })
                }
            })
    }
    fun getTag(): String {
        return TAG
    }
}
