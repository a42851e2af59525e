/*
 * Signs a user in, builds a SharePermSetView for a document and follows its state as permission
 * data arrives or fails to load. The view starts dimmed at alpha 0.3 and becomes fully opaque once
 * DocPermSetInfo is set. Each time it opens the share settings it writes a log line under the
 * PermissionAnalytic tag, so opened() counts the openings. click() advances the main looper by one
 * second of fake time before each click.
 */
package com.bytedance.ee.bear.middleground.permission.setting

import android.os.Looper
import com.bytedance.ee.bear.middleground.permission.setting.sharepermset.SharePermSetView
import com.bytedance.ee.bear.middleground_permission_export.model.doc.IDocPublicPermission
import com.bytedance.ee.bear.middleground_permission_export.model.permissionset.DocPermSetInfo
import com.bytedance.ee.bear.share.export.ShareParams
import com.ss.android.lark.integrator.passport.PassportApiImpl
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.search.awaitSdkInit
import com.ss.android.lark.utils.ApiUtils
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.passportc.task.model.TaskResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The share entry of a document: dimmed until its permissions load, then it opens the share settings page. */
@RunWith(RobolectricTestRunner::class)
class SharePermSetViewJobTest {
    init {
        RuntimeEnvironment.getApplication()
        awaitSdkInit()
    }

    /**
     * Counts log entries under the PermissionAnalytic tag; a refused click adds none.
     */
    private fun opened() = ShadowLog.getLogsForTag("PermissionAnalytic").size

    private fun click(view: SharePermSetView) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    @Test
    fun theEntryOpensTheShareSettingsOnceThePermissionsLoad() {
        val app = RuntimeEnvironment.getApplication()
        // The cast fails if IPassportApi is bound to another implementation, and onError rethrows
        // so that a failed sign-in fails the test.
        val signIn = ApiUtils.getApi(IPassportApi::class.java) as PassportApiImpl
        signIn.signIn(User().apply { userId = "1041"; tenantId = "t1041"; session = "s1041" },
            object : IGetDataCallback<TaskResult> {
                override fun onSuccess(data: TaskResult) {}
                override fun onError(err: ErrorResult) = throw err
            })
        val view = SharePermSetView(app)
        view.setShareParams(ShareParams("doxcn1041", 22, module = "space"))
        // Before any permission data arrives, the entry is dimmed.
        assertEquals(0.3f, view.alpha)

        // a failed load: the entry tells so
        view.onPermissionLoadFailed(RuntimeException("500"))
        click(view)
        assertEquals("Server error. Try again later.", ShadowToast.getTextOfLatestToast())
        assertEquals(0, opened())

        // Permission info restores full opacity, and the next click opens the settings, bringing
        // the count to 1.
        view.setDocPermSetInfo(DocPermSetInfo("t1041", true, false, DocPermSetInfo.UserPermission("{}")))
        assertEquals(1.0f, view.alpha)
        click(view)
        assertEquals(1, opened())

        // once the public permission is applied, a later failure keeps the entry working
        view.setPublicPermission(object : IDocPublicPermission {
            override val reportJson = "{}"
        })
        view.onPermissionLoadFailed(RuntimeException("500"))
        click(view)
        // The failure after the public permission no longer blocks the click, so the count goes
        // from 1 to 2.
        assertEquals(2, opened())
    }
}
