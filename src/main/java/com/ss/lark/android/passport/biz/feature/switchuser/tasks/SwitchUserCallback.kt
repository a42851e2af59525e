/*
 * Turns the callback-based switch-user request into a result for a suspended coroutine by resuming
 * the supplied continuation once on each outcome. Both failure paths report the end of the
 * identity switch to the monitor with an error result, then resume with that same throwable. The
 * success path resumes with a SwitchContext that carries the response data and leaves the success
 * end report to the caller.
 */
package com.ss.lark.android.passport.biz.feature.switchuser.tasks

import android.content.Context
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.passport.infra.entity.SwitchEntity
import com.ss.android.lark.passport.infra.switchuser.SwitchUserMonitorCode
import com.ss.android.lark.passport.infra.util.debug.DebugModeMockUtil
import com.ss.android.lark.passport.infra.widget.toast.PassportToast
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport.signinsdk_api.base.NetworkError
import com.ss.android.lark.passport.signinsdk_api.base.NetworkErrorResult
import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext
import com.ss.android.lark.passport.signinsdk_api.base.network.Callback2
import com.ss.android.lark.passport.signinsdk_api.base.network.ResponseModel
import com.ss.android.lark.passport.signinsdk_api.debug.MockFailSceneUserEnvRefine
import com.ss.android.lark.passport.signinsdk_api.debug.MockModeUserEnvRefine
import com.ss.lark.android.passport.biz.compat.v2.featurec.network.responese.SwitchUserData
import java.lang.reflect.Type
import kotlin.coroutines.Continuation

internal class SwitchUserCallback(
    private val context: Context,
    private val uniContext: UniContext,
    private val entity: SwitchEntity,
    private val isCrossEnv: Boolean,
    private val startToken: SwitchUserMonitorCode.StartToken,
    private val continuation: Continuation<SwitchContext>,
    private val foregroundUser: User,
    private val targetUser: User
) : Callback2<SwitchUserData> {
    override fun getType(): Type {
        return SwitchUserData::class.java
    }

    /**
     * The network failure is wrapped once, so the reported error result and the exception thrown
     * into the suspended caller come from the same NetworkError; unlike the other failure path, no
     * toast is shown here.
     */
    override fun onError(result: NetworkErrorResult) {
        val error = NetworkError(result)
        SwitchUserMonitorCode.reporter.endSwitchIdentity(
            uniContext,
            entity,
            ErrorResultConverter.toErrorResult(error),
            isCrossEnv,
            startToken
        )
        continuation.resumeWith(Result.failure(error))
    }

    override fun onSuccess(model: ResponseModel<SwitchUserData>) {
        // In debug mode this flag lets the failure path run even when the server answers
        // successfully.
        val mockFail = DebugModeMockUtil.isMockFail(
            MockModeUserEnvRefine.failForSwitchIdentify,
            MockFailSceneUserEnvRefine.NORMAL
        )
        val data = model.data
        // Any one of the three conditions is a failure. For example, code 0 with null data still
        // fails, and so does non-null data with code 5.
        if (data == null || model.getCode() != 0 || mockFail) {
            PassportToast.show(context, R.string.Lark_Passport_SwitchTeamFailToast)
            // The message records all three checks, for example
            // "dataNull:false,dataCode:5,mockFail:false", so the monitor can tell which condition
            // failed.
            val error = IllegalStateException(
                "dataNull:${data == null}," +
                        "dataCode:${model.getCode()}," +
                        "mockFail:${mockFail}"
            )
            SwitchUserMonitorCode.reporter.endSwitchIdentity(
                uniContext,
                entity,
                ErrorResultConverter.toErrorResult(error),
                isCrossEnv,
                startToken
            )
            continuation.resumeWith(Result.failure(error))
            // Returning here stops the continuation from being resumed a second time, which a
            // coroutine continuation does not allow.
            return
        }
        // No end report is sent here; switchUser sends it after the suspension returns.
        continuation.resumeWith(Result.success(SwitchContext(foregroundUser, targetUser, entity, data)))
    }
}
