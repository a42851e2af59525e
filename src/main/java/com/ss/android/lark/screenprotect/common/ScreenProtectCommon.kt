package com.ss.android.lark.screenprotect.common

import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.http.model.http.HttpMethod
import com.ss.android.lark.screenprotect.userscope.ScreenProtectCallback
import com.ss.android.lark.security.compliance.infra.log.ScsLogger
import com.ss.android.lark.security.compliance.infra.network.NetworkCallback
import com.ss.android.lark.security.compliance.infra.network.NetworkErrorResult
import com.ss.android.lark.security.compliance.infra.network.NetworkResponse
import com.ss.android.lark.security.compliance.infra.network.RequestBuilder
import com.ss.android.lark.security.compliance.infra.network.common.NetworkCommon
import com.ss.android.lark.security.compliance.infra.network.userscpoe.UserScopeRequestService
import java.lang.reflect.Type

/** The app setting that turns the screenshot protection off for this app (value "true"). */
object ScreenProtectAppSetting {
    const val KEY = "scs_screen_protect_blocked"

    @JvmStatic
    fun isAppSettingBlocked(): Boolean = AppSettingStore.getInstance().getString(KEY, true)?.toBoolean() ?: false
}

/** Asks the server to tell the user, through the bot, that the admin banned screenshots. */
object ScreenProtectBotNotifier {
    const val PATH = "/lark/scs/screen_protect/notify_ban"

    @JvmStatic
    fun notifyBan(requestService: UserScopeRequestService) {
        val host = NetworkCommon.instance.host() ?: return
        val request = RequestBuilder.Builder(true).host(host).path(PATH).method(HttpMethod.POST).body("{}").build()
        requestService.send(request, object : NetworkCallback<Any> {
            override fun responseType(): Type = Any::class.java

            override fun onSuccess(data: NetworkResponse<Any>) = ScsLogger.info(TAG, "bot notification sent")

            override fun onError(networkErrorResult: NetworkErrorResult) =
                ScsLogger.info(TAG, "bot notification failed: ${networkErrorResult.originalErrorCode}")
        })
    }

    private const val TAG = "ScreenshotProtection_US"
}

/**
 * The video conference's side of the protection: while it shares the screen it switches the
 * protection off. The conference's screen sharing isn't part of this build, so the switch stays on.
 */
class ScreenProtectManager(private val callback: ScreenProtectCallback) {
    fun start() = callback.onSwitchChanged(true)
}
