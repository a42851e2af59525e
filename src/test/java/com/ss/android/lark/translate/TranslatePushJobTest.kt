/*
 * Signs in user "41" through the passport API and gets the translate service from
 * DependencyLocator. It registers one message listener and one chat listener that both collect
 * into a single list. It then sends three empty translation pushes through the Sdk and waits until
 * each has reached a listener. The local awaitThat advances the main looper, so posted work runs
 * while the test waits.
 */
package com.ss.android.lark.translate

import android.os.Looper
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.PushImageTranslationInfo
import com.bytedance.lark.pb.im.v1.PushTranslateLanguageNotice
import com.bytedance.lark.pb.im.v1.PushTranslateState
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.biz.im.api.ChatListener
import com.ss.android.lark.integrator.passport.PassportApiImpl
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.task.model.TaskResult
import com.ss.android.lark.translate.service.impl.TranslatePush
import com.ss.android.lark.translate.service.impl.TranslateService
import com.ss.android.lark.utils.ApiUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** The translation pushes of the signed-in user, reaching the listeners of the app's translate service. */
@RunWith(RobolectricTestRunner::class)
class TranslatePushJobTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each pass moves the main looper's clock by 100 ms, so delayed posts run, then sleeps 10 ms
     * for other threads. After 10 s the final assertion fails with "timed out".
     */
    private fun awaitThat(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    /**
     * Signs in a user whose session and tenant are derived from the id: "41" gives "s41" and
     * "t41". The call returns once the success callback has run.
     */
    private fun signIn(id: String) {
        var result: TaskResult? = null
        // The registered IPassportApi must be a PassportApiImpl; the cast fails the test
        // otherwise.
        val passport = ApiUtils.getApi(IPassportApi::class.java) as PassportApiImpl
        passport.signIn(User().apply { userId = id; session = "s$id"; tenantId = "t$id" }, object : IGetDataCallback<TaskResult> {
            override fun onSuccess(data: TaskResult) {
                result = data
            }

            // ErrorResult is thrown as is, so a failed sign-in surfaces in the test rather than
            // leaving the wait to time out.
            override fun onError(err: ErrorResult) = throw err
        })
        awaitThat { result != null }
    }

    @Test
    fun translationPushesReachTheMessageAndChatListeners() {
        signIn("41")
        val service = DependencyLocator.get(app, TranslateService::class.java)
        // The listeners may run on a thread other than the test's, so a thread-safe list collects
        // their pushes.
        val got = CopyOnWriteArrayList<Any>()
        service.addMessageListener(object : TranslatePush.TranslateMessageListener {
            override fun onTranslateStatesChanged(push: PushTranslateState) {
                got.add(push)
            }

            override fun onImageTranslationInfo(info: PushImageTranslationInfo) {
                got.add(info)
            }
        })
        service.addChatListener(object : ChatListener {
            override fun onTranslateSettingPushed(notice: Any) {
                got.add(notice)
            }
        })

        // Each push body is an empty message; only its command decides which listener it reaches.
        Sdk.getInstance().push(Command.PUSH_TRANSLATE_STATES, PushTranslateState().encode())
        Sdk.getInstance().push(Command.PUSH_IMAGE_TRANSLATION_INFO, PushImageTranslationInfo().encode())
        Sdk.getInstance().push(Command.PUSH_TRANSLATE_LANGUAGES_SETTING, PushTranslateLanguageNotice().encode())
        // Waits until all three pushes have reached a listener.
        awaitThat { got.size == 3 }
        // Three items with three distinct classes means each push arrived once at the time of the
        // check.
        assertEquals(setOf(PushTranslateState::class.java, PushImageTranslationInfo::class.java, PushTranslateLanguageNotice::class.java),
            got.map { it.javaClass }.toSet())
    }
}
