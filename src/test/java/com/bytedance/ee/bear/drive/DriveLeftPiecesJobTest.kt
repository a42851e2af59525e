/*
 * Checks three drive pieces after the SDK start has run: the DriveUploadModule that Koin hands
 * out, DriveOfficeConfig.useOffice, and SandboxProcessServer's CPU readings. The download test
 * seeds a file named by its token in DriveCacheDirs.files. It then asks the Koin-provided
 * downloader for that token under a display name and reads the copy from the downloads directory
 * under that name.
 */
package com.bytedance.ee.bear.drive

import android.os.Environment
import com.bytedance.ee.bear.DriveUploadModule
import com.bytedance.ee.bear.contract.drive.sdk.entity.open.SpaceThirdPartyOpenEntity
import com.bytedance.ee.bear.document.analytic.processmonitor.sandbox.SandboxProcessServer
import com.bytedance.ee.bear.drive.config.fg.DriveOfficeConfig
import com.bytedance.ee.bear.drive.module.DriveFileDownloader
import com.bytedance.ee.bear.drive.services.DriveCacheDirs
import com.ss.android.lark.search.awaitSdkInit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The drive's file downloader (Koin, loaded at start), Office config, sandbox process server. */
@RunWith(RobolectricTestRunner::class)
class DriveLeftPiecesJobTest {
    private val app = RuntimeEnvironment.getApplication()

    init {
        awaitSdkInit()
    }

    @Test
    fun downloaderOfTheStartSavesTheCachedFileUnderItsName() {
        val downloader = KoinJavaComponent.get(DriveUploadModule::class.java)
        assertTrue(downloader is DriveFileDownloader)
        // The cache file is named by the token tok18, not by the display name. Parent directories
        // are made first because writeText does not create them.
        File(DriveCacheDirs.files(app), "tok18").apply { parentFile!!.mkdirs(); writeText("pdf bytes") }

        // The entity carries the token tok18 and the name report.pdf. The copy is expected under
        // the name, not the token.
        downloader.downloadFile(app, SpaceThirdPartyOpenEntity("id18", "tok18", "report.pdf", null, null))

        // getExternalFilesDir can return null. The expected path then falls back to the downloads
        // folder under filesDir.
        val dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(app.filesDir, Environment.DIRECTORY_DOWNLOADS)
        assertEquals("pdf bytes", File(dir, "report.pdf").readText())
    }

    @Test
    fun officeIsUsedWhenAnyOfWordExcelPptIsOnButNotForPdfAlone() {
        // With only usePdf on, useOffice is false. Turning on useExcel alone makes it true.
        val config = DriveOfficeConfig().apply { useWord = false; useExcel = false; usePPT = false; usePdf = true }
        assertFalse(config.useOffice())
        config.useExcel = true
        assertTrue(config.useOffice())
    }

    @Test
    fun sandboxServerReportsCpuWithoutTheNativeCollector() {
        val server = SandboxProcessServer(app)
        // Called with false, the CPU rate still comes back non-null. Afterwards alreadyTryLoad is
        // set, and the sandbox CPU time is not negative.
        assertNotNull(server.getCurrentCpuRate(app.packageName, false))
        assertTrue(SandboxProcessServer.alreadyTryLoad)
        assertTrue(server.getSandboxCPUTime() >= 0)
    }
}
