/*
 * Tests how HobbyResManager fetches tenant brand resources, both by a pull at sign-in and from
 * pushes. A ServerSocket on a free local port answers one HTTP request per serveResourceZip call
 * with a small zip. The pull command is answered by a registered SDK handler, and pushes are
 * injected with Sdk.push. The "hobby_res_task_id" user preference signals a finished download, and
 * the HobbyResManager log tag shows the skipped pushes. The tests cover the pull at sign-in asking
 * for Android, pushes for another tenant or platform, a newer task replacing the stored one, and
 * pushes after a user switch.
 */
package com.ss.android.lark.hobby

import android.os.Looper
import com.ss.android.lark.pb.improto.Command
import com.ss.android.lark.pb.ug.brand.BuildResource
import com.ss.android.lark.pb.ug.brand.Platform
import com.ss.android.lark.pb.ug.brand.PullTenantBuildResourceRequest
import com.ss.android.lark.pb.ug.brand.PullTenantBuildResourceResponse
import com.ss.android.lark.pb.ug.brand.PushTenantBuildResourceRequest
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.passport.infra.service.PassportUserStore
import com.ss.android.lark.passport.infra.service.UserSwitchService
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.SwitchUserResult
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.search.awaitThat
import com.ss.android.lark.search.signIn
import com.ss.android.lark.util.share_preference.UserSP
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.ServerSocket
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.concurrent.thread

/** Tenant brand resources pulled and pushed through the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class BrandResourceJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Port 0 picks a free port; closing the socket after each test also makes any still-waiting
     * accept throw, which ends its thread.
     */
    private val server = ServerSocket(0)

    @After
    fun closeServer() {
        server.close()
    }

    /** Serves one zip holding ka_<tenant>/logo.txt over HTTP on this machine. */
    private fun serveResourceZip(tenantId: String): String {
        // Builds the zip in memory with one entry, ka_<tenant>/logo.txt, containing "brand".
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use {
                it.putNextEntry(ZipEntry("ka_$tenantId/logo.txt"))
                it.write("brand".toByteArray())
                it.closeEntry()
            }
        }.toByteArray()
        // A daemon thread answers exactly one connection and does not keep the JVM alive if no
        // request arrives.
        thread(isDaemon = true) {
            server.accept().use { socket ->
                val input = socket.getInputStream().bufferedReader()
                // Skips the request line and headers up to the blank line, or up to the end of the
                // stream, where readLine returns null; the requested path is ignored.
                while (input.readLine().orEmpty().isNotEmpty()) {
                    // the request's head
                }
                socket.getOutputStream().apply {
                    // Content-Length carries the exact zip size, and Connection: close ends the
                    // exchange after the body.
                    write("HTTP/1.1 200 OK\r\nContent-Length: ${zip.size}\r\nConnection: close\r\n\r\n".toByteArray())
                    write(zip)
                    flush()
                }
            }
        }
        return "http://localhost:${server.localPort}/res.zip"
    }

    @Test
    fun aSignedInTenantsResourceIsPulledDownloadedUnpackedAndFound() {
        // Clears the stored task id so that waiting for "5" reflects only this run.
        UserSP.getInstance().putString("hobby_res_task_id", "")
        val url = serveResourceZip("t1")
        var platform: Platform? = null
        // Records the platform the pull asked for and answers with the local URL and task id "5".
        Sdk.getInstance().registerHandler(Command.PULL_TENANT_BUILD_RESOURCE) {
            platform = PullTenantBuildResourceRequest.ADAPTER.decode(it).platform
            PullTenantBuildResourceResponse.Builder().mresource_url(url).mtask_id("5").build().encode()
        }

        // the user of tenant t1 signs in after the start
        signIn("1", "t1", "session-1")
        awaitThat { UserSP.getInstance().getString("hobby_res_task_id", "") == "5" }

        assertEquals(Platform.Platform_Android, platform)
        val path = HobbyResManager.getInstance().getKaResPath(app, "t1")
        // The unpacked file is expected under the tenant folder and then the task id folder.
        assertTrue(path, path.endsWith("hobby_ka_res/ka_t1/5/logo.txt"))
        assertEquals("brand", File(path).readText())
    }

    @Test
    fun pushesForOtherTenantsOrOtherPlatformsDownloadNothing() {
        UserSP.getInstance().putString("hobby_res_task_id", "")
        // Listens for pushes on behalf of tenant t1.
        HobbyResManager.getInstance().listenPushBuildResource(app, "t1")
        // The resource is for iOS, and its URL points at port 1, so no download can succeed; the
        // outcome is read from the logs.
        val ios = BuildResource.Builder().mplatform(Platform.Platform_IOS).mtask_id("9").mresource_url("http://localhost:1/ios.zip").build()

        Sdk.getInstance().push(Command.PUSH_TENANT_BUILD_RESOURCE,
            PushTenantBuildResourceRequest(tenantOf = "t2", listOf(ios)))
        Sdk.getInstance().push(Command.PUSH_TENANT_BUILD_RESOURCE,
            PushTenantBuildResourceRequest(tenantOf = "t1", listOf(ios)))
        // Idles the main looper so that the push handling runs before the logs are read.
        shadowOf(Looper.getMainLooper()).idle()

        val logs = ShadowLog.getLogsForTag("HobbyResManager").map { it.msg }
        assertTrue(logs.any { it.startsWith("PushTenantBuildResource onError, tid != tenantId") })
        // the own tenant's push held no Android resource: nothing to download
        assertTrue(logs.any { it.startsWith("taskId or resourceUrl is empty") })
        // No push may have reached the download stage.
        assertTrue(logs.none { it == "download ka dynamic resource start" })
    }

    @Test
    fun aPushedTaskTenIsDownloadedOverTheStoredTaskNine() {
        // Stores task "9" first; the push with task "10" is expected to replace it once
        // downloaded.
        UserSP.getInstance().putString("hobby_res_task_id", "9")
        HobbyResManager.getInstance().listenPushBuildResource(app, "t1")
        val android = BuildResource.Builder().mplatform(Platform.Platform_Android).mtask_id("10").mresource_url(serveResourceZip("t1")).build()

        Sdk.getInstance().push(Command.PUSH_TENANT_BUILD_RESOURCE,
            PushTenantBuildResourceRequest(tenantOf = "t1", listOf(android)))
        awaitThat { UserSP.getInstance().getString("hobby_res_task_id", "") == "10" }
    }

    @Test
    fun afterASwitchOnlyTheCurrentTenantsPushesAreDownloaded() {
        // An empty pull response gives the sign-in and the switch nothing to download, so only
        // pushes can set the task id.
        Sdk.getInstance().registerHandler(Command.PULL_TENANT_BUILD_RESOURCE) { PullTenantBuildResourceResponse.Builder().build().encode() }
        signIn("571", "t571", "session-571")
        // the user switches to their account in tenant t572
        PassportUserStore.addOrUpdate(User().apply { userId = "572"; tenantId = "t572"; session = "session-572" })
        var switched: SwitchUserResult? = null
        DependencyLocator.get(app, UserSwitchService::class.java).switchUser(app, "572", object : IGetDataCallback<SwitchUserResult> {
            override fun onSuccess(data: SwitchUserResult) { switched = data }
            // Throwing the error turns a failed switch into a test failure.
            override fun onError(err: ErrorResult) = throw err
        })
        awaitThat { switched != null }
        // Cleared after the switch, so that only the pushes below can set the task id.
        UserSP.getInstance().putString("hobby_res_task_id", "")
        fun android(taskId: String, url: String) = BuildResource.Builder().mplatform(Platform.Platform_Android).mtask_id(taskId).mresource_url(url).build()

        // The push for the former tenant carries an unreachable URL; downloading it would log a
        // second start.
        Sdk.getInstance().push(Command.PUSH_TENANT_BUILD_RESOURCE,
            PushTenantBuildResourceRequest(tenantOf = "t571", listOf(android("9", "http://localhost:1/t571.zip"))))
        Sdk.getInstance().push(Command.PUSH_TENANT_BUILD_RESOURCE,
            PushTenantBuildResourceRequest(tenantOf = "t572", listOf(android("5", serveResourceZip("t572")))))
        awaitThat { UserSP.getInstance().getString("hobby_res_task_id", "") == "5" }

        // only the current tenant's push was downloaded
        assertEquals(1, ShadowLog.getLogsForTag("HobbyResManager").count { it.msg == "download ka dynamic resource start" })
        // Removed here because tearDown unregisters only handlers registered by other means.
        Sdk.getInstance().unregisterHandler(Command.PULL_TENANT_BUILD_RESOURCE)
    }

    /**
     * Named like the generated class so that calls read like a constructor; it builds the push for
     * tenant tenantOf with the given resources and encodes it to the bytes Sdk.push takes.
     */
    @Suppress("FunctionName")
    private fun PushTenantBuildResourceRequest(tenantOf: String, resources: List<BuildResource>): ByteArray =
        PushTenantBuildResourceRequest.Builder().mtenant_id(tenantOf).mbuild_resources(resources).build().encode()
}
