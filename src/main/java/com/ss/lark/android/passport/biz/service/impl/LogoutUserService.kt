/*
 * Sends users out in one of two ways. logoutAll, and logoutUser for the foreground user, go
 * through request: it posts the user ids and the reason to PATH and hands either outcome to a
 * LogoutCallbackWrapper. That wrapper is built before the call goes out. logoutUser for a
 * background user makes no request at all; it clears that user at once and answers the callback
 * directly. Each request gets a new UniContext for the "logout" scene, and the request timings are
 * kept in its monitor params.
 */
package com.ss.lark.android.passport.biz.service.impl

import android.content.Context
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.passport.infra.base.network.error.NetworkErrorConverter
import com.ss.android.lark.passport.infra.base.network.service.RequestService
import com.ss.android.lark.passport.infra.service.ILogoutUserService
import com.ss.android.lark.passport.infra.service.LogoutDataCleanService
import com.ss.android.lark.passport.infra.service.PassportConfigService
import com.ss.android.lark.passport.infra.service.PassportUserStore
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport.signinsdk_api.base.BaseStepData
import com.ss.android.lark.passport.signinsdk_api.base.NetworkErrorResult
import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext
import com.ss.android.lark.passport.signinsdk_api.base.network.Callback2
import com.ss.android.lark.passport.signinsdk_api.base.network.Request2
import com.ss.android.lark.passport.signinsdk_api.base.network.ResponseModel
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutReason
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutResult
import java.lang.reflect.Type

/**
 * Logs users out, as the service table names it: the passport server is asked to end the users'
 * sessions, then (LogoutCallbackWrapper, also when the request failed) the current user goes
 * offline and the users' data is removed. A user who is not in the foreground is removed without
 * touching the container.
 */
class LogoutUserService : ILogoutUserService {
    override fun logoutAll(context: Context, reason: LogoutReason?, callback: IGetDataCallback<LogoutResult>?) {
        // Every stored user goes into one request, with quitAll true.
        request(context, PassportUserStore.getAllUsers(), true, reason, callback)
    }

    override fun logoutUser(context: Context, userId: String, reason: LogoutReason?, callback: IGetDataCallback<LogoutResult>?) {
        // An unknown id stops here. The callback gets an error with code -1. With no callback, the
        // elvis gives Unit, so the method still just returns.
        val user = PassportUserStore.getUser(userId) ?: return callback?.onError(
            com.norriren.framework.callback.Entity.ErrorResult(-1, "no user $userId")) ?: Unit
        // The server is asked only when the user is in the foreground; quitAll is false because
        // only this one user leaves.
        if (PassportUserStore.getForegroundUser()?.userId == userId) {
            request(context, listOf(user), false, reason, callback)
        } else {
            // A background user is cleared with the partial clean and no request.
            PassportConfigService.getService(LogoutDataCleanService::class.java).clearForLogoutPart(listOf(user))
            // A null reason is reported as PlaceHolder. The last list is read after the clean, so
            // it holds the users the store keeps.
            callback?.onSuccess(LogoutResult(true, reason ?: LogoutReason.PlaceHolder, listOf(user), PassportUserStore.getAllUsers()))
        }
    }

    private fun request(context: Context, users: List<User>, quitAll: Boolean, reason: LogoutReason?, callback: IGetDataCallback<LogoutResult>?) {
        val uniContext = UniContext.newInstance("logout", true)
        // This stamp and startTaskTime, which is set in either callback, bracket the time the
        // request was in flight.
        uniContext.oneSceneMonitorParams["startRequestTime"] = System.currentTimeMillis().toString()
        val wrapper = LogoutCallbackWrapper(context, uniContext, reason, users, quitAll, callback)
        // A null reason still sends the logout_reason key, with a null value.
        val body = mapOf("user_ids" to users.map { it.userId }, "logout_reason" to reason?.name)
        RequestService.send(Request2(Request2.POST, PATH, mutableMapOf(), body), object : Callback2<BaseStepData> {
            override fun getType(): Type = BaseStepData::class.java

            override fun onSuccess(model: ResponseModel<BaseStepData>) {
                uniContext.oneSceneMonitorParams["startTaskTime"] = System.currentTimeMillis().toString()
                // A response without data still reaches the wrapper, as an empty BaseStepData, so
                // the wrapper runs on every success.
                wrapper.onSuccess(model.data ?: BaseStepData())
            }

            override fun onError(result: NetworkErrorResult) {
                uniContext.oneSceneMonitorParams["startTaskTime"] = System.currentTimeMillis().toString()
                // The network error is turned into the wrapper's error type, with its display
                // message, before the wrapper takes over.
                wrapper.onError(NetworkErrorConverter.convertWithDisplayMsg(result))
            }
        })
    }

    companion object {
        const val PATH = "/accounts/logout"
    }
}
