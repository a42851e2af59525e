/*
 * Fetches the permission SDK from Koin and checks how it validates downloads and how it handles
 * failed requests. asyncDownload builds a DOWNLOAD request for a DOCX token and reads the
 * callback's answer as soon as asyncValidate returns. The CAC result is switched with
 * CacCheckStandIn.deny, and tearDown puts the download key back to a null source so that tests
 * start from an allowing state. handlePermError is checked with two server codes that get UI
 * handling and with two failures that do not.
 */
package com.bytedance.ee.bear.middleground.permission

import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.middleground.permission.dlp.DlpModelImpl
import com.bytedance.ee.bear.middleground.permission.export.permsdk.PermSdkHandler
import com.bytedance.ee.bear.middleground.permission.export.permsdk.PermissionCallback
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.BaseEntity
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.DenyType
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.PermissionResponse
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.Style
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.UiType
import com.bytedance.ee.bear.middleground.permission.permsdkimpl.PermissionSdkImpl
import com.bytedance.ee.bear.middleground_permission_export.model.DlpCheckRemote
import com.bytedance.ee.bear.middleground_permission_export.model.cac.CacCheckStandIn
import com.ss.android.lark.docs.icon.util.DocIconType
import com.ss.android.lark.search.awaitSdkInit
import com.ss.android.lark.security.compliance.api.model.filepolicy.FileAuthResultFrom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException

/**
 * The permission SDK as the start binds it (the permission Koin modules): its checker chain (CAC,
 * then DLP) on a download, and its answers to failed permission requests. The security SDK's CAC
 * check is its stand-in, told here to deny.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionSdkJobTest {
    init {
        RuntimeEnvironment.getApplication()
        awaitSdkInit()
    }

    @After
    fun tearDown() = CacCheckStandIn.deny("CCM_FILE_DOWNLOAD", null)

    private fun asyncDownload(sdk: PermissionSdkImpl): PermissionResponse {
        val request = sdk.createRequest(BaseEntity("doxcnToken1", DocIconType.DOCX), "ccm_doc", "DOWNLOAD")
        // Stays null unless onResponse runs before asyncValidate returns, in which case the !!
        // below fails the test.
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
        // The cast fails the test if PermSdkHandler is bound to any other implementation.
        val sdk = KoinJavaComponent.get(PermSdkHandler::class.java) as PermissionSdkImpl
        // one SDK for the program; the DLP check it asks is the module's, which finds nothing sensitive
        assertSame(sdk, KoinJavaComponent.get(PermSdkHandler::class.java))
        assertTrue(KoinJavaComponent.get(DlpCheckRemote::class.java) is DlpModelImpl)
        // With no denial set, both the CAC check and the module's DLP check let the download
        // through.
        assertTrue(asyncDownload(sdk).allow)

        // the admin's CAC denial comes first in the chain, so it is the answer
        CacCheckStandIn.deny("CCM_FILE_DOWNLOAD", FileAuthResultFrom.COME_FROM_AUTHZ)
        val cac = asyncDownload(sdk)
        // serviceIdentifyKey shows that the CAC checker produced this answer, and the deny source
        // gives an admin denial with a disabled UI.
        assertEquals("CacCheckService", cac.serviceIdentifyKey)
        assertEquals(DenyType.ADMIN, cac.denySource!!.denyType)
        assertEquals(UiType.DISABLED, cac.denySource!!.uiType)
        // The synchronous validate returns the same admin denial for an identical request.
        val sync = sdk.validate(sdk.createRequest(BaseEntity("doxcnToken1", DocIconType.DOCX), "ccm_doc", "DOWNLOAD"), null)
        assertEquals(DenyType.ADMIN, sync.denySource!!.denyType)
    }

    @Test
    fun failedRequestsShowOnlyTheDlpCodesTexts() {
        val sdk = KoinJavaComponent.get(PermSdkHandler::class.java) as PermissionSdkImpl
        // For this server code the SDK handles the error itself, with a toast whose text is not
        // empty.
        val sensitive = sdk.handlePermError("doxcnToken1", 22, "CONTENT_COPY", NetService.ServerErrorException(900099003, "dlp"))
        assertTrue(sensitive.hasHandledUiAction)
        assertEquals(Style.TOAST, sensitive.uiStyle!!.style)
        assertTrue(sensitive.uiStyle!!.toastMsg!!.isNotEmpty())

        // This code is also marked handled, but with no visible style, Style.UNKNOWN.
        val silent = sdk.handlePermError("doxcnToken1", 22, "VIEW", NetService.ServerErrorException(900099011, "dlp"))
        assertTrue(silent.hasHandledUiAction)
        assertEquals(Style.UNKNOWN, silent.uiStyle!!.style)

        // A non-server exception and a server error with another code are both left unhandled for
        // the caller.
        assertFalse(sdk.handlePermError("doxcnToken1", 22, "VIEW", IOException("offline")).hasHandledUiAction)
        assertFalse(sdk.handlePermError("doxcnToken1", 22, "VIEW", NetService.ServerErrorException(4, "no")).hasHandledUiAction)
    }
}
