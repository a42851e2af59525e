package com.ss.android.lark.search

import android.os.Looper
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.integrator.passport.PassportApiImpl
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.passportc.task.model.TaskResult
import com.ss.android.lark.utils.ApiUtils
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper (and its clock, for delayed posts) until [done] holds; answers come from
 * the SDK's threads. At most 10 s.
 */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** Like [waitUntil], but the main looper's clock stands still: only what is due runs. At most 10 s. */
fun awaitThat(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    assertTrue("timed out", done())
}

/** Signs the user in through the passport and awaits (clock standing) its success. */
fun signIn(userId: String, tenantId: String, session: String) {
    var signedIn = false
    (ApiUtils.getApi(IPassportApi::class.java) as PassportApiImpl).signIn(User().apply {
        this.userId = userId; this.tenantId = tenantId; this.session = session
    }, object : IGetDataCallback<TaskResult> {
        override fun onSuccess(data: TaskResult) { signedIn = true }
        override fun onError(err: ErrorResult) = throw err
    })
    awaitThat { signedIn }
}

/** Waits (at most 10 s) for the start's last launch stage, which inits the SDK off the test thread. */
fun awaitSdkInit() {
    for (i in 0 until 200) {
        if (Sdk.getInstance().hasInit()) break
        Thread.sleep(50)
    }
}
