/*
 * Covers several open-platform pieces on the test application. The expiry test writes installed
 * gadget packages and metas with install(), publishes a newer package for one gadget on
 * OpenPlatformMetaServer, runs InitPrehandleExpireTask, and checks which packages and expiry times
 * changed. Other tests feed JSON settings through AppSettingStore to the setting handlers and rank
 * gadget use records in a Room database. They also initialize the little-app module through
 * Blockit and check that DevicePsdaUtils reaches the clipboard only for scenes that TokenPolicy
 * allows.
 */
package com.ss.android.lark.openplatform.packagemanager

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.room.Room
import com.bytedance.supervisor.token.TokenPolicy
import com.bytedance.ee.openplatform.server.OpenPlatformMetaServer
import com.norriren.component.blockit.BlockitDependency
import com.norriren.component.openplatform.plugins.devicepsda.DevicePsdaUtils
import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.gadget.preload.prelaunch.data.GadgetUseDataBase
import com.ss.android.lark.gadget.preload.prelaunch.data.GadgetUseRecord
import com.ss.android.lark.integrator.littleapp.LittleAppModuleProvider
import com.ss.android.lark.openplatform.openapi.api.configuration.settings.handler.BioAuthConfigSettingHandler
import com.ss.android.lark.openplatform.openapi.api.configuration.settings.handler.ChooseContactOrgPermissionsSettingHandler
import com.ss.android.lark.openplatform.openapi.api.configuration.settings.handler.ChooseContactWithTypeSettingHandler
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.database.AppMetaDao
import com.ss.android.lark.openplatform.packagemanager.prehandle.expire.InitPrehandleExpireTask
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.utils.LarkContext
import com.tt.refer.common.base.AppType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Open-platform setting handlers, the expiry of gadget packages, gadget use records, Blockit. */
@RunWith(RobolectricTestRunner::class)
class OpenPlatformJobTest {
    private val app = LarkContext.getApplication()

    /**
     * Writes filesDir/openplatform_pkg/<type>/<appId>/<version>/package with content "old" and
     * saves a matching meta with the given expiry. The returned version directory is what the
     * expiry test checks for removal.
     */
    private fun install(appId: String, version: String, expireTime: Long): File {
        val dir = File(app.filesDir, "openplatform_pkg/${AppType.GadgetAPP.name}/$appId/$version")
        dir.mkdirs()
        File(dir, "package").writeText("old")
        AppMetaDao.saveMeta(app, appId, version, """{"app_id":"$appId","version":"$version"}""", expireTime, false)
        return dir
    }

    @Test
    fun expiredGadgetsGetTheirNewPackageAtStart() {
        val now = System.currentTimeMillis()
        // gadget1 and gadget2 expired a second ago, while gadget3 expires in a minute.
        val refreshed = install("gadget1", "1.0", now - 1000)
        val unknown = install("gadget2", "1.0", now - 1000)
        val fresh = install("gadget3", "1.0", now + 60_000)
        // The new package is a local file, and its file URI is the download url in the published
        // meta.
        val newPackage = File(app.cacheDir, "gadget1-2.0.pkg").apply { writeText("new") }
        // Only gadget1 is published: version 2.0, with an expiry 86,400,000 ms (one day) after
        // now.
        OpenPlatformMetaServer.getInstance().publish(AppType.GadgetAPP.name, "gadget1",
            """{"app_id":"gadget1","version":"2.0","urls":["${newPackage.toURI()}"],"expire_time":${now + 86_400_000}}""")

        InitPrehandleExpireTask().run(app)

        // 2.0 is installed in a sibling directory next to 1.0, and the 1.0 directory is removed.
        assertEquals("new", File(refreshed.parentFile, "2.0/package").readText())
        assertFalse(refreshed.exists())
        // The meta's expiry becomes the one in the published meta.
        assertEquals(now + 86_400_000, AppMetaDao.getExpireTime(app, "gadget1", false))
        // The server knows no gadget2: its old package and meta stay.
        assertTrue(unknown.exists())
        assertEquals(now - 1000, AppMetaDao.getExpireTime(app, "gadget2", false))
        // gadget3's meta holds: it is not asked for.
        assertTrue(fresh.exists())
    }

    @Test
    fun contactTypeSettingAllowsOnlyListedAppsInListedContainers() {
        val handler = ChooseContactWithTypeSettingHandler.getInstance()
        // The setting is JSON with an apps list and a containers list, and an app-container pair
        // must appear in both.
        AppSettingStore.getInstance().updateSettings(mapOf("enable_choose_contact_type" to """{"apps":["a1"],"containers":["web"]}"""))
        assertTrue(handler.isContactTypeEnabled("a1", "web"))
        assertFalse(handler.isContactTypeEnabled("a1", "gadget"))
        assertFalse(handler.isContactTypeEnabled("a2", "web"))
        // Without a containers list, even a listed app is refused in every container.
        AppSettingStore.getInstance().updateSettings(mapOf("enable_choose_contact_type" to """{"apps":["a1"]}"""))
        assertFalse(handler.isContactTypeEnabled("a1", "web"))
    }

    @Test
    fun bioAuthKeyAndOrgPermissionsFollowTheirSettings() {
        // No key in the settings: the built-in one.
        assertTrue(BioAuthConfigSettingHandler.getInstance().getPublicKey().startsWith("-----BEGIN PUBLIC KEY-----"))
        // A face_identify_pub_key in the setting replaces the built-in key.
        AppSettingStore.getInstance().updateSettings(mapOf("openplatform_bio_auth_config" to """{"face_identify_pub_key":"K1"}"""))
        assertEquals("K1", BioAuthConfigSettingHandler.getInstance().getPublicKey())
        // With forAll true, an arbitrary app id is allowed for the gadget type.
        AppSettingStore.getInstance().updateSettings(mapOf("chooseContactOrgPermissions" to """{"forAll":true}"""))
        assertTrue(ChooseContactOrgPermissionsSettingHandler.getInstance().isAppTypeAllowed("any", "gadget"))
    }

    @Test
    fun gadgetUseRecordsRankAppsByUseInTheTenant() {
        // Room refuses queries on the main thread by default, and this test runs them directly on
        // its own thread.
        val db = Room.databaseBuilder(app, GadgetUseDataBase::class.java, "gadget_use").allowMainThreadQueries().build()
        val dao = db.gadgetUseDao()
        fun record(appId: String, tenant: String, time: Long) = GadgetUseRecord().apply {
            this.appId = appId; tenantId = tenant; createTime = time; year = 2024; day = 100; hour = 9
        }
        // In tenant t1, "a" has records at times 10 and 99 and "b" at 20 and 30; "c" belongs to
        // tenant t2.
        dao.insert(record("a", "t1", 10), record("b", "t1", 20), record("b", "t1", 30), record("c", "t2", 30), record("a", "t1", 99))
        // The expected counts, b 2 and a 1, leave out a's record at 99 and c, which is in another
        // tenant.
        val top = dao.queryTopApps("t1", 0, 50, 5)
        assertEquals(listOf("b" to 2, "a" to 1), top.map { it.appId to it.count })
        // All four t1 records have year 2024, day 100 and hour 9, inside these ranges, so all four
        // are returned.
        assertEquals(4, dao.queryRecords("t1", 2024, 2024, 1, 365, 0, 23).size)
        db.close()
    }

    @Test
    fun blockitSetsUpTheLittleAppModule() {
        // The module reached through BlockitDependency is checked below on
        // LittleAppModuleProvider's instance.
        ApiUtils.getApi(BlockitDependency::class.java).initLittleApp()
        assertTrue(LittleAppModuleProvider.getInstance().module.isInitialized)
    }

    @Test
    fun deviceWrappersCallTheSystemOnlyForAllowedScenes() {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Only this scene is refused. allowAll in finally restores the policy even if an assertion
        // fails.
        TokenPolicy.deny("LARK-PSDA-denied_scene")
        try {
            DevicePsdaUtils.setText(clipboard, "kept", "LARK-PSDA-allowed_scene")
            // The refused setText leaves the earlier "kept" clip in place, as the next read shows.
            DevicePsdaUtils.setText(clipboard, "refused", "LARK-PSDA-denied_scene")
            assertEquals("kept", DevicePsdaUtils.getPrimaryClip(clipboard, "LARK-PSDA-allowed_scene")!!.getItemAt(0).text.toString())
            // A denied read gives null instead of the clip.
            assertNull(DevicePsdaUtils.getPrimaryClip(clipboard, "LARK-PSDA-denied_scene"))
            // a denied write is only logged
            DevicePsdaUtils.setPrimaryClip(clipboard, ClipData.newPlainText("", "refused"), "LARK-PSDA-denied_scene")
            assertEquals("kept", clipboard.primaryClip!!.getItemAt(0).text.toString())
        } finally {
            TokenPolicy.allowAll()
        }
    }
}
