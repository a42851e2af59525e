/*
 * Exercises four infrastructure helpers directly and on their own: saving a file to the media
 * store, a sandboxed key-value store, the web error page service, and the offline web app
 * configuration manager. Each test builds its object with the Robolectric application, calls it,
 * and checks the results or the exception it throws.
 */
package com.bytedance.ee.lark.infra

import com.bytedance.ee.lark.infra.storage.kv.SandboxKvStorage
import com.bytedance.ee.lark.infra.storage.media.MediaStoreHelper
import com.bytedance.ee.lark.infra.storage.sp.base.AppBaseStorage
import com.bytedance.ee.lark.infra.storage.sp.biz.SetValueIOException
import com.bytedance.ee.larkwebview.service.impl.WebErrorPageServiceImpl
import com.bytedance.ee.webapp.config.offline.OfflineWebAppConfigManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.IOException

/** Infra pieces that no first-commit line calls (media store, sandbox KV, error page service, offline web app config): run directly through their own code. */
@RunWith(RobolectricTestRunner::class)
class InfraLeftPiecesJobTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun mediaStoreRefusesTypesOtherThanImageAndVideo() {
        // The three-byte file is saved under a .txt display name, which is neither an image nor a
        // video.
        val file = File(app.cacheDir, "shot.bin").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        try {
            MediaStoreHelper.saveFileToMediaStore(app, file, "notes.txt")
            // Reaching fail means no IOException was thrown.
            fail()
        } catch (e: IOException) {
            assertEquals("Failed to create new MediaStore record.", e.message)
        }
    }

    @Test
    fun sandboxKvKeepsValuesAndTypesAndRefusesOversizedValues() {
        // Both storage paths are fixed, so this store's files sit in kv18 under the app's files
        // dir, apart from other stores.
        val paths = object : AppBaseStorage.StoragePathDelegate {
            override fun getStorageFilePath(type: AppBaseStorage.StorageType) = "app18_$type"
            override fun getUserStorageFilePath(type: AppBaseStorage.StorageType) = File(app.filesDir, "kv18").path
        }
        val kv = SandboxKvStorage(app, paths)
        kv.putValue("k", "v1", "string")
        assertEquals("v1", kv.getValue("k"))
        assertEquals("string", kv.getValueType("k"))
        // The key list prints as a JSON array text holding the one key stored.
        assertEquals("[\"k\"]", kv.getKeyList().toString())
        try {
            // One character past 1 MiB, 1048577 in all, is refused with a SetValueIOException
            // carrying code 10.
            kv.putValue("big", "x".repeat(1024 * 1024 + 1), "string")
            fail()
        } catch (e: SetValueIOException) {
            assertEquals(10, e.code)
        }
        kv.remove("k")
        // After remove, the key reads back as null.
        assertEquals(null, kv.getValue("k"))
    }

    @Test
    fun errorPageServiceTellsErrorPagesFromOthers() {
        val service = WebErrorPageServiceImpl()
        // The local lkweb errorpage address counts as an error page, an ordinary https page does
        // not, and isBlankPage is false for about:blank.
        assertTrue(service.isErrorPage("lkweb://local/errorpage?code=-2"))
        assertFalse(service.isErrorPage("https://example.com/"))
        assertFalse(service.isBlankPage("about:blank"))
    }

    @Test
    fun offlineWebAppConfigCarriesAppAndSession() {
        val manager = OfflineWebAppConfigManager()
        // The verify request keeps the app id it was given; a response built from a session string
        // carries it as its JS SDK session; and a null session needs no update.
        val request = manager.buildVerifyRequest("cli_18", "https://app.example.com/")
        assertEquals("cli_18", request.appId)
        assertEquals("s18", manager.buildVerifyResponse("s18").mDataNode.mJsSDKSession)
        assertFalse(manager.shouldUpdateSession(null))
    }
}
