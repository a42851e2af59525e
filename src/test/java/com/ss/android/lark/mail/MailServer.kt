package com.ss.android.lark.mail

import android.os.Looper
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.Address
import com.bytedance.lark.pb.email.client.v1.MailAccount
import com.bytedance.lark.pb.email.client.v1.MailGetAccountResponse
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.mail.impl.entity.MailAccountInfo
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.featuregating.manager.FeatureGatingManager
import com.ss.android.lark.integrator.passport.PassportApiImpl
import com.ss.android.lark.mail.impl.service.AccountService
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.passportc.task.model.TaskResult
import com.ss.android.lark.utils.ApiUtils
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The mail tests' server: the accounts it holds, and waiting for the app's answers. */
object MailServer {
    fun awaitThat(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    fun account(id: String, selected: Boolean, type: MailAccount.AccountType = MailAccount.AccountType.SERVER) =
        MailAccount.Builder().account_id(id)
            .address(Address.Builder().name("Alice").address("$id@example.com").build())
            .user_type(MailAccount.UserType.LARK_SERVER).is_selected(selected).account_type(type).build()

    /** The server holds accounts A (selected) and B (a third-party client's); the app loads them. */
    fun loadAccounts(): List<MailAccountInfo> {
        Sdk.getInstance().registerHandler(Command.MAIL_GET_ACCOUNT) {
            MailGetAccountResponse.Builder().account(account("A", true)).shared_accounts(listOf(account("B", false, MailAccount.AccountType.THIRD_PARTY_CLIENT)))
                .build().encode()
        }
        var loaded: List<MailAccountInfo>? = null
        AccountService.getInstance().loadAccounts(object : IGetDataCallback<List<MailAccountInfo>> {
            override fun onSuccess(data: List<MailAccountInfo>) {
                loaded = data
            }

            override fun onError(err: ErrorResult) = throw err
        })
        awaitThat { loaded != null }
        return loaded!!
    }

    /** Signs the user in through the passport service, with the user's feature gates on. */
    fun signIn(id: String, vararg gates: String) {
        var result: TaskResult? = null
        val passport = ApiUtils.getApi(IPassportApi::class.java) as PassportApiImpl
        passport.signIn(User().apply { userId = id; session = "s$id"; tenantId = "t$id" }, object : IGetDataCallback<TaskResult> {
            override fun onSuccess(data: TaskResult) {
                result = data
            }

            override fun onError(err: ErrorResult) = throw err
        })
        awaitThat { result != null }
        FeatureGatingModule.getGlobalFeatureGatingService().startSync() // as the first gate read does
        FeatureGatingManager.getInstance().updateFeatureMap(gates.associateWith { true }, id)
        // a gate read before its data is in keeps that value for the session, so the data is awaited
        awaitThat { FeatureGatingModule.getFeatureGatingService().getRuntimeFGSPCache(id, "_normal_fg").containsAll(gates.toList()) }
    }
}
