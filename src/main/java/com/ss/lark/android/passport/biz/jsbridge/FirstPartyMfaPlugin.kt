/*
 * Bridges two passport MFA requests from a JS event channel to PassportMfaHelper: starting
 * first-party MFA and checking MFA status. addEvents registers both event names, handleEvent
 * routes each incoming LKEvent by name, and the private handlers validate params before calling
 * the helper. Each helper call gets a callback holding the same LKEvent, which answers it with
 * JSON from the companion factory. Validation failures reply with code -1, helper errors with -2,
 * successes with code 0 plus a result object.
 */
package com.ss.lark.android.passport.biz.jsbridge

import android.text.TextUtils
import com.norriren.framework.apiplugin.LKEvent
import com.norriren.framework.apiplugin.LKPlugin
import com.norriren.framework.apiplugin.core.SecretGroup
import com.norriren.framework.apiplugin.entity.LKPluginHandleResult
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.lark.android.passport.biz.PassportMfaHelper
import org.json.JSONException
import org.json.JSONObject

class FirstPartyMfaPlugin : LKPlugin() {
    companion object MfaResponseFactory {

        /*
         * 构建mfa token 响应
         * */
        fun buildTokenResult(mfaToken: String?): JSONObject {
            val response = JSONObject()
            try {
                response.put("code", 0)
                val result = JSONObject()
                // With org.json, putting a null mfaToken removes the key, so a null token yields
                // an empty result object.
                result.put("mfaToken", mfaToken)
                response.put("result", result)
            } catch (e: JSONException) {
                PassportLog.d("PassportOpenApiPlugin", "callback error," + e.message)
            }
            return response
        }

        /*
         * 构建状态响应
         * */
        fun buildStatusResult(status: Int): JSONObject {
            val response = JSONObject()
            try {
                response.put("code", 0)
                val result = JSONObject()
                result.put("status", status)
                response.put("result", result)
            } catch (e: JSONException) {
                PassportLog.d("PassportOpenApiPlugin", "checkMfaStatus error," + e.message)
            }
            return response
        }

        /**
         * The body carries the same code that callers pass to callbackFail, e.g.
         * buildErrorResponse(-2, "timeout") gives {"code":-2,"message":"timeout"}.
         */
        fun buildErrorResponse(code: Int, msg: String?): JSONObject {
            val response = JSONObject()
            try {
                response.put("code", code)
                response.put("message", msg)
            } catch (e: JSONException) {
                PassportLog.d("PassportOpenApiPlugin", "json error," + e.message)
            }
            return response
        }

    }

    /**
     * Completes one firstPartyMFA event: a token success becomes a code 0 reply, a helper error
     * becomes callbackFail(-2) with the error's display message.
     */
    class FirstPartyMfaCallback(private val event: LKEvent) : IGetDataCallback<String> {
        override fun onSuccess(data: String?) {
            replyToken(data)
        }

        override fun onError(err: ErrorResult) {
            event.callbackFail(-2,
                MfaResponseFactory.buildErrorResponse(-2, err.displayMsg)
            )
        }

        //回调token
        fun replyToken(mfaToken: String?) {
            val response = MfaResponseFactory.buildTokenResult(mfaToken)
            event.callbackSuccess(response)
        }
    }

    /**
     * Completes one checkMFAStatus event the same way with the integer status, and also logs the
     * debug message on error.
     */
    class CheckMfaStatusCallback(private val event: LKEvent) : IGetDataCallback<Int> {
        override fun onSuccess(data: Int?) {
            replyStatus(data!!)
        }

        override fun onError(err: ErrorResult) {
            PassportLog.d("PassportOpenApiPlugin", "checkMfaStatus error," + err.debugMsg)
            event.callbackFail(-2,
                MfaResponseFactory.buildErrorResponse(-2, err.displayMsg)
            )
        }

        //回调状态
        fun replyStatus(status: Int) {
            val response = MfaResponseFactory.buildStatusResult(status)
            event.callbackSuccess(response)
        }
    }

    /**
     * Replies with -1 and returns early when params or mfaScope are missing, so the helper is only
     * called with a non-empty scope.
     */
    private fun startFirstPartyMfa(event: LKEvent) {
        val params = event.getParams()
        if (params == null) {
            event.callbackFail(-1,
                MfaResponseFactory.buildErrorResponse(-1, "startFirstPartyMfa error,params is null")
            )
            return
        }
        // optString returns an empty string for an absent key, so this one check covers both a
        // missing and an empty mfaScope.
        val scope = params.optString("mfaScope")
        if (TextUtils.isEmpty(scope)) {
            event.callbackFail(-1,
                MfaResponseFactory.buildErrorResponse(-1, "scope is empty")
            )
            return
        }
        PassportMfaHelper.Companion.startMfa(event.getContext(), null, scope, FirstPartyMfaCallback(event))
    }


    /**
     * Checks params, mfaScope, mfaToken and context in that order; the first failing check sends a
     * -1 reply and nothing reaches the helper.
     */
    private fun checkMfaStatus(event: LKEvent) {
        val params = event.getParams()
        if (params == null) {
            event.callbackFail(-1,
                MfaResponseFactory.buildErrorResponse(-1, "checkMfaStatus error,params is null")
            )
            return
        }

        val scope = params.optString("mfaScope")
        if (TextUtils.isEmpty(scope)) {
            event.callbackFail(-1,
                MfaResponseFactory.buildErrorResponse(-1, "scope is null")
            )
            return
        }

        val token = params.optString("mfaToken")
        if (TextUtils.isEmpty(token)) {
            event.callbackFail(-1,
                MfaResponseFactory.buildErrorResponse(-1, "token is null")
            )
            return
        }

        val context = event.getContext()
        if (context == null) {
            event.callbackFail(-1,
                MfaResponseFactory.buildErrorResponse(-1, "context is null")
            )
            return
        }

        PassportMfaHelper.Companion.checkMfaStatus(context, token, scope, CheckMfaStatusCallback(event))
    }

    /**
     * These strings must match the names compared in handleEvent; a null group registers nothing.
     */
    override fun addEvents(group: SecretGroup?) {
        group?.addEvent("biz.passport.firstPartyMFA") //发起一方mfa，并回调mfaToken
        group?.addEvent("biz.passport.checkMFAStatus") //查询mfa当前状态
    }

    /**
     * Null events and other names are left unhandled here; handled ones reply through LKEvent
     * callbacks, and the superclass result is always returned.
     */
    override fun handleEvent(event: LKEvent?): LKPluginHandleResult {
        if (event != null) {
            if (event.getEventName() == "biz.passport.firstPartyMFA")
                startFirstPartyMfa(event)
            else if (event.getEventName() == "biz.passport.checkMFAStatus")
                checkMfaStatus(event)
        }
        return super.handleEvent(event)
    }

    override fun onRelease() {
    }
}
