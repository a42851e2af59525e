/*
 * At launch, pushes the current foreground user online through the global state manager when a
 * user is logged in and both feature gates are on. Duration and the outcome are recorded on a
 * FastLoginState driver. Each execution creates one FastLoginState, which SuccessConsumer and
 * FailureConsumer share as the two callbacks of the same subscription. Sdk's make-online-finish
 * flag is set to false before the update starts. execute returns without waiting, and the result
 * arrives only through the consumers.
 */
package com.ss.android.lark.integrator.passport.assembly

import android.content.Context
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.launch.task.AsyncLaunchTask
import com.ss.android.lark.featuregating.FeatureGatingCache
import com.ss.android.lark.log.Log
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.passportc.api.ExecuteStrategy
import com.ss.android.lark.passportc.api.Scene
import com.ss.android.lark.passportc.api.SecretPermissionDetail
import com.ss.android.lark.passportc.task.model.TaskResult
import com.ss.android.lark.utils.ApiUtils
import com.ss.lark.android.passport.biz.container.GlobalStateManagerProvider
import com.ss.lark.android.passport.biz.container.TaskDriver
import io.reactivex.functions.Consumer

class OnlineUserComponentTask : AsyncLaunchTask<Any>() {


    class SuccessConsumer(private val loginState: FastLoginState,
                          private val startTime: Long) : Consumer<Any> {
        override fun accept(`object`: Any) {
            // The success stream is expected to emit TaskResult; any other type throws
            // ClassCastException at this cast.
            handleSuccess(`object` as TaskResult)
        }

        private fun handleSuccess(taskResult: TaskResult) {
            Log.i(TAG, " updateUserEntryTaskRefactor succ")
            // Duration is measured from the startTime taken just before updateState was called,
            // and it is recorded before the success entry.
            loginState.recordDuration(startTime, Scene.FAST_ONLINE)
            loginState.recordSuccess(taskResult, Scene.FAST_ONLINE)
        }
    }

    class FailureConsumer(private val loginState: FastLoginState) : Consumer<Any> {
        override fun accept(`object`: Any) {
            handleError(`object` as Throwable)
        }

        private fun handleError(throwable: Throwable) {
            // Every failure is recorded with the fixed code "403"; a throwable with a null message
            // falls back to "fastOnlineError".
            loginState.recordFailure("403", throwable.message ?: "fastOnlineError", Scene.FAST_ONLINE)
            Log.e(TAG, " updateUserEntryTaskRefactor fail", throwable)
        }
    }

    override fun execute(context: Context) {
        super.execute(context)

        val ableCreateUserComponent = FeatureGatingCache.getInstance(context)
                .isEnabled("lark.ahead.create.user.component")

        // Because && short-circuits, the second gate is read only when the first is on, so
        // ableBootComponentTask being true implies ableCreateUserComponent is true.
        val ableBootComponentTask = ableCreateUserComponent && FeatureGatingCache.getInstance(context)
                .isEnabled("infa.boot.component.task")

        val isLogin = ApiUtils.getApi(IPassportApi::class.java).isLogin()
        // Given that implication, this condition amounts to isLogin && ableBootComponentTask.
        if (isLogin && ableCreateUserComponent && ableBootComponentTask) {
            Sdk.setMakeOnlineFinish(false)
            Log.i(TAG, " updateUserEntryTaskRefactor ")
            val loginState = FastLoginState()
            val startTime = System.currentTimeMillis()
            val secretPermissionDetail = SecretPermissionDetail(true,
                    ExecuteStrategy.NORMAL, null, Scene.FAST_ONLINE)
            GlobalStateManagerProvider.updateState(context,
                    GlobalStateManagerProvider.StateUpdateType.ONLINE_CURRENT,
                    ApiUtils.getApi(IPassportApi::class.java).foregroundUser,
                    secretPermissionDetail)
                    .subscribe(SuccessConsumer(loginState, startTime), FailureConsumer(loginState))
        }
    }

    class FastLoginState : TaskDriver() {
        override fun getName(): String {
            // The returned name identifies this driver; here it is the fixed string "fastLogin".
            return "fastLogin"
        }
    }

    companion object {
        private const val TAG = "OnlineUserComponentTask"
    }


}
