/*
 * Tests that IM services are resolved per signed-in user. signIn drives the passport
 * implementation's sign-in and pumps the main looper until its callback delivers a TaskResult.
 * ofCurrentUser looks up the current session through PassportContext, gets that session's accessor
 * from PassportAccessor and asks it for a service type. Since every lookup goes through the
 * current session, a new signIn switches which user's KvRepo or IStickerRepository the tests
 * reach.
 */
package com.ss.android.lark.im.sdk

import android.os.Looper
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.Sticker
import com.bytedance.lark.pb.im.v1.GetCustomizedStickersResponse
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.integrator.passport.PassportApiImpl
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.internal.PassportAccessor
import com.ss.android.lark.passportc.task.model.TaskResult
import com.ss.android.lark.sticker.repository.IStickerRepository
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

/** The IM services that each signed-in user's component makes: its key-value repo and custom stickers. */
@RunWith(RobolectricTestRunner::class)
class UserScopedImJobTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun signIn(id: String) {
        var result: TaskResult? = null
        // The cast reaches PassportApiImpl's signIn, which takes a prebuilt User; id "51" gives
        // session "s51" and tenant "t51".
        val passport = ApiUtils.getApi(IPassportApi::class.java) as PassportApiImpl
        passport.signIn(User().apply { userId = id; session = "s$id"; tenantId = "t$id" }, object : IGetDataCallback<TaskResult> {
            override fun onSuccess(data: TaskResult) {
                result = data
            }

            // A sign-in error is rethrown from the callback rather than recorded.
            override fun onError(err: ErrorResult) = throw err
        })
        // For up to 10 seconds each round advances the main looper's clock by 100 ms and sleeps 10
        // ms so other threads can post back; the assert fails if no result came.
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(result != null)
    }

    private fun <T> ofCurrentUser(type: Class<T>): T {
        // The !! throws when no session is current, so a test must sign in before any lookup.
        val session = DependencyLocator.get(app, PassportContext::class.java).getCurrentSession()!!
        return DependencyLocator.get(DependencyLocator.get(app, PassportAccessor::class.java).accessorFor(session), type)
    }

    private fun currentUserRepo(): KvRepo = ofCurrentUser(KvRepo::class.java)

    @Test
    fun eachUserHasItsOwnImRepo() {
        signIn("51")
        currentUserRepo().putString("draft", "hello")
        assertEquals("hello", currentUserRepo().getString("draft"))

        signIn("52")
        // After switching to user 52 the key written under 51 is missing, so the two sessions do
        // not share one repo.
        assertNull(currentUserRepo().getString("draft"))
    }

    @Test
    fun customStickersComeFromTheServerInItsOrder() {
        signIn("53")
        // Registered for this test only and removed in finally, so a failing assert does not leave
        // the handler for later tests.
        Sdk.getInstance().registerHandler(Command.GET_CUSTOMIZED_STICKERS) {
            GetCustomizedStickersResponse.Builder().stickers(listOf(
                Sticker.Builder().sticker_id("s1").origin_image_key("img-1").width(64).height(64).build(),
                Sticker.Builder().sticker_id("s2").origin_image_key("img-2").build())).build().encode()
        }
        try {
            val repo = ofCurrentUser(IStickerRepository::class.java)
            @Suppress("DEPRECATION")
            val stickers = repo.getAllStickers()!!
            // The keys must come back in the response's order, img-1 then img-2, even though the
            // second sticker has no size set.
            assertEquals(listOf("img-1", "img-2"), stickers.map { it.originImageKey })
            assertEquals("img-2", repo.getStickerByKey("img-2")!!.originImageKey)
            // A key absent from the server's list gives null rather than an error.
            assertNull(repo.getStickerByKey("img-3"))
        } finally {
            Sdk.getInstance().unregisterHandler(Command.GET_CUSTOMIZED_STICKERS)
        }
    }
}
