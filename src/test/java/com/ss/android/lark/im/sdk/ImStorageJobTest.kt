package com.ss.android.lark.im.sdk

import android.os.Looper
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.integrator.passport.PassportApiImpl
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.internal.PassportAccessor
import com.ss.android.lark.passportc.task.model.TaskResult
import com.ss.android.lark.storage.kv.repo.KvRepo
import com.ss.android.lark.utils.ApiUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The IM module's key-value repo, which each signed-in user's component gets from its storage module. */
@RunWith(RobolectricTestRunner::class)
class ImStorageJobTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun signIn(id: String) {
        var result: TaskResult? = null
        val passport = ApiUtils.getApi(IPassportApi::class.java) as PassportApiImpl
        passport.signIn(User().apply { userId = id; session = "s$id"; tenantId = "t$id" }, object : IGetDataCallback<TaskResult> {
            override fun onSuccess(data: TaskResult) {
                result = data
            }

            override fun onError(err: ErrorResult) = throw err
        })
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(result != null)
    }

    private fun currentUserRepo(): KvRepo {
        val session = DependencyLocator.get(app, PassportContext::class.java).getCurrentSession()!!
        return DependencyLocator.get(DependencyLocator.get(app, PassportAccessor::class.java).accessorFor(session), KvRepo::class.java)
    }

    @Test
    fun eachUserHasItsOwnImRepo() {
        signIn("51")
        currentUserRepo().putString("draft", "hello")
        assertEquals("hello", currentUserRepo().getString("draft"))

        signIn("52")
        assertNull(currentUserRepo().getString("draft"))
    }
}
