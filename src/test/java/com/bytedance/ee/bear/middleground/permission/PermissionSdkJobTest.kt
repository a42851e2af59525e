package com.bytedance.ee.bear.middleground.permission

import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.middleground.permission.export.permsdk.PermissionCallback
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.BaseEntity
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.DenyType
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.PermissionResponse
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.Style
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.UiType
import com.bytedance.ee.bear.middleground.permission.permsdkimpl.PermissionSdkImpl
import com.bytedance.ee.bear.middleground_permission_export.model.DlpCheckRemote
import com.bytedance.ee.bear.middleground_permission_export.model.cac.AttachmentUploader
import com.bytedance.ee.bear.middleground_permission_export.model.cac.CacCheckCallback
import com.bytedance.ee.bear.middleground_permission_export.model.cac.CacCheckResult
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.docs.icon.util.DocIconType
import com.ss.android.lark.security.compliance.api.model.filepolicy.FileAuthResultFrom
import com.ss.android.lark.security.compliance.api.model.filepolicy.FileBizDomain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException

/**
 * The permission SDK's checker chain (CAC, then DLP) on a download, and its answers to failed
 * permission requests. The security SDK's CAC check and the DLP server answer through the two
 * check contracts, bound here.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionSdkJobTest {
    private var cacFrom: FileAuthResultFrom? = null
    private var dlpState = 0
    private val checks = module(override = true) {
        single<AttachmentUploader> {
            object : AttachmentUploader {
                override fun checkCac(operation: String, domain: FileBizDomain, type: Int, token: String) = result()
                override fun checkCacAsync(operation: String, domain: FileBizDomain, type: Int, token: String,
                                           senderTenantId: Long, callback: CacCheckCallback) = callback.onResult(result())
            }
        }
        single<DlpCheckRemote> {
            object : DlpCheckRemote {
                override fun getDlpMessage(token: String, type: Int, operate: String, isRealTime: Boolean, scene: String,
                                           creatorTenantId: String) = if (dlpState == 0) "" else "sensitive"
                override fun getDlpState(token: String, type: Int, operate: String, scene: String, creatorTenantId: String) = dlpState
                override fun checkDlp(token: String, type: Int, operate: String, isRealTime: Boolean, scene: String,
                                      creatorTenantId: String, listener: DlpCheckRemote.DlpCheckListener) = listener.onDlpCheckState(dlpState)
            }
        }
    }

    private fun result() = object : CacCheckResult {
        override fun allowed() = cacFrom == null
        override fun fromSource() = cacFrom ?: FileAuthResultFrom.COME_FROM_UNKNOWN
        override fun secSdkResult(): CacCheckResult.SecSdkResult? = null
    }

    init {
        RuntimeEnvironment.getApplication()
        for (i in 0 until 200) {
            if (Sdk.getInstance().hasInit()) break
            Thread.sleep(50)
        }
        loadKoinModules(checks)
    }

    @After
    fun tearDown() = unloadKoinModules(checks)

    private fun asyncDownload(sdk: PermissionSdkImpl): PermissionResponse {
        val request = sdk.createRequest(BaseEntity("doxcnToken1", DocIconType.DOCX), "ccm_doc", "DOWNLOAD")
        var answer: PermissionResponse? = null
        sdk.asyncValidate(request, null, object : PermissionCallback {
            override fun onResponse(permissionResponse: PermissionResponse) {
                answer = permissionResponse
            }
        })
        return answer!!
    }

    @Test
    fun aDownloadIsDeniedByTheFirstCheckerThatDenies() {
        val sdk = PermissionSdkImpl()
        assertTrue(asyncDownload(sdk).allow)

        dlpState = 2
        val dlp = asyncDownload(sdk)
        assertFalse(dlp.allow)
        assertEquals("DlpCheckService", dlp.serviceIdentifyKey)
        assertEquals(DenyType.DLP_SENSATIVE, dlp.denySource!!.denyType)

        // the admin's CAC denial comes first in the chain, so it is the answer
        cacFrom = FileAuthResultFrom.COME_FROM_AUTHZ
        val cac = asyncDownload(sdk)
        assertEquals("CacCheckService", cac.serviceIdentifyKey)
        assertEquals(DenyType.ADMIN, cac.denySource!!.denyType)
        assertEquals(UiType.DISABLED, cac.denySource!!.uiType)
        val sync = sdk.validate(sdk.createRequest(BaseEntity("doxcnToken1", DocIconType.DOCX), "ccm_doc", "DOWNLOAD"), null)
        assertEquals(DenyType.ADMIN, sync.denySource!!.denyType)
    }

    @Test
    fun failedRequestsShowOnlyTheDlpCodesTexts() {
        val sdk = PermissionSdkImpl()
        val sensitive = sdk.handlePermError("doxcnToken1", 22, "CONTENT_COPY", NetService.ServerErrorException(900099003, "dlp"))
        assertTrue(sensitive.hasHandledUiAction)
        assertEquals(Style.TOAST, sensitive.uiStyle!!.style)
        assertTrue(sensitive.uiStyle!!.toastMsg!!.isNotEmpty())

        val silent = sdk.handlePermError("doxcnToken1", 22, "VIEW", NetService.ServerErrorException(900099011, "dlp"))
        assertTrue(silent.hasHandledUiAction)
        assertEquals(Style.UNKNOWN, silent.uiStyle!!.style)

        assertFalse(sdk.handlePermError("doxcnToken1", 22, "VIEW", IOException("offline")).hasHandledUiAction)
        assertFalse(sdk.handlePermError("doxcnToken1", 22, "VIEW", NetService.ServerErrorException(4, "no")).hasHandledUiAction)
    }
}
