package com.bytedance.ee.android.file.picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ListView
import androidx.core.content.ContextCompat
import com.bytedance.ee.android.file.picker.lib.v2.FilePickerParams
import com.bytedance.ee.android.file.picker.lib.v2.ui.FilePickerMainActivity
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.featuregating.manager.FeatureGatingManager
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.search.awaitThat
import com.ss.android.lark.search.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The file picker's screen: the files of the asked folders in groups by category, or the system
 * picker's answer, come back as the picked files, less the app's own private files.
 */
@RunWith(RobolectricTestRunner::class)
class SystemFilePickerJobTest {
    private fun pick(vararg uris: Uri): Activity {
        val activity = Robolectric.buildActivity(FilePickerMainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.file_picker_open_system).performClick()
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.intent.action)
        val answer = Intent().setData(uris[0])
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, answer)
        return activity
    }

    @Test
    fun aPickedFileComesBackWithItsSizeAndPrivateFilesAreDropped() {
        val app = RuntimeEnvironment.getApplication()
        val report = File(app.cacheDir, "report.pdf").apply { writeBytes(ByteArray(1234)) }
        val picked = pick(Uri.fromFile(report))
        assertTrue(picked.isFinishing)
        val result = shadowOf(picked).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(picked).resultCode)
        assertEquals(listOf(Uri.fromFile(report)), result.getParcelableArrayListExtra<Uri>("picked_uris"))
        assertEquals(1234L, result.getLongExtra("picked_size", -1))

        // with the result filter on, a file of the app's databases is never handed out
        signIn("902", "t902", "session-902")
        // a user of its own (a gate once read keeps its value for the user's session); the sign-in's
        // own fetch may land after ours, so the gate is sent again until its data is in, and only
        // then read
        var polls = 0
        val key = "messenger.file_picker.system_result_filter"
        awaitThat {
            if (polls++ % 50 == 0) {
                FeatureGatingManager.getInstance().updateFeatureMap(mapOf(key to true), "902")
            }
            FeatureGatingModule.getFeatureGatingService().getRuntimeFGSPCache("902", "_normal_fg").contains(key)
        }
        assertTrue(FeatureGatingModule.getFeatureGatingService().isEnable(key))
        val db = File(ContextCompat.getDataDir(app), "databases/chat.db").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(10)) }
        val blocked = pick(Uri.fromFile(db))
        assertEquals(Activity.RESULT_CANCELED, shadowOf(blocked).resultCode)
        assertTrue(shadowOf(blocked).resultIntent.getParcelableArrayListExtra<Uri>("picked_uris")!!.isEmpty())
    }

    @Test
    fun theAskedFoldersFilesComeInCategoryGroupsAndBackInPickOrder() {
        val app = RuntimeEnvironment.getApplication()
        val downloads = app.getExternalFilesDir("Download")!!
        val report = File(downloads, "report.pdf").apply { writeBytes(ByteArray(10)) }
        val photo = File(downloads, "photo.png").apply { writeBytes(ByteArray(5)) }
        File(app.getExternalFilesDir("Music"), "song.mp3").writeBytes(ByteArray(3))
        val intent = Intent(app, FilePickerMainActivity::class.java).putExtra("file_picker_params",
            FilePickerParams(title = "Attach", dataSourceTypes = listOf("Download")))
        val activity = Robolectric.buildActivity(FilePickerMainActivity::class.java, intent).setup().get()
        val groups = activity.findViewById<ListView>(R.id.file_picker_groups)
        awaitThat { groups.adapter?.count == 2 }
        // documents before images, as the category order has them; the folder not asked for is left
        assertEquals(listOf("document (0/1)", "image (0/1)"), (0..1).map { groups.adapter.getItem(it) })

        groups.performItemClick(null, 1, 1)
        groups.performItemClick(null, 0, 0)
        awaitThat { groups.adapter.getItem(0) == "document (1/1)" }
        activity.findViewById<View>(R.id.file_picker_send).performClick()
        val result = shadowOf(activity).resultIntent
        assertEquals(listOf(Uri.fromFile(photo.canonicalFile), Uri.fromFile(report.canonicalFile)),
            result.getParcelableArrayListExtra<Uri>("picked_uris"))
        assertEquals(15L, result.getLongExtra("picked_size", -1))
    }
}
