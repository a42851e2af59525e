/*
 * Completes the OAuth login of a third-party mail account. handleLogin takes the URL the provider
 * redirected to, adds the provider, account id, protocol and settings flag cached when the login
 * began, and sends them to the SDK as one asynchronous request. On success the account list is
 * loaded again and a success toast shows. On failure the error is logged and a failure toast
 * shows.
 */
package com.ss.android.lark.mail.impl.client.ThirdClient.Login

import android.app.Activity
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailOAuthLoginRequest
import com.bytedance.lark.pb.email.client.v1.MailOAuthLoginResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.entity.OAuthArgCache
import com.ss.android.lark.mail.impl.service.AccountService
import com.ss.android.lark.mail.impl.utils.toast.MailToastV2
import com.ss.android.lark.mail.userscope.rust.MailRustSender

/**
 * Finishes the OAuth login of a third-party mail account: the provider's redirect goes to the SDK
 * with the login's cached arguments, and the accounts are loaded again once it is accepted.
 */
object OAuthLoginHandler {
    private const val TAG = "OAuthLoginHandler"

    @JvmStatic
    fun handleLogin(activity: Activity?, argCache: OAuthArgCache, url: String) {
        val request = MailOAuthLoginRequest.Builder()
            .provider(argCache.provider)
            .account_id(argCache.accountID)
            .oauth_url(url)
            .protocol(argCache.protocol)
            .from_setting(argCache.fromSetting)
        MailRustSender.sendAsync(Command.MAIL_OAUTH_LOGIN, request, object : IGetDataCallback<MailOAuthLoginResponse> {
            override fun onSuccess(response: MailOAuthLoginResponse?) {
                Log.i(TAG, "login success, account=${response?.account?.account_id}")
                // The response's account id is only logged; the account list is loaded again
                // rather than taken from the response.
                AccountService.getInstance().loadAccounts(null)
                MailToastV2.Builder().success().text(R.string.Mail_ThirdClient_LoginSuccess_Toast).show()
            }

            override fun onError(err: ErrorResult) {
                // No retry is made here: the error is logged, and the failure toast is the only
                // thing the user sees.
                Log.e(TAG, "login failed", err)
                MailToastV2.Builder().error().text(R.string.Mail_ThirdClient_LoginFailed_Toast).show()
            }
        }, MailOAuthLoginResponse.ADAPTER)
    }
}
