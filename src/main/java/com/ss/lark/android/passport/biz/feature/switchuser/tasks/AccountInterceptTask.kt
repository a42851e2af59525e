/*
 * Builds a switch-user task step that, unless the switch reason is 1, 8 or 9, suspends until the
 * account interceptor calls back. It reports the interrupt start and its result around that wait.
 * A failed interception resumes the coroutine with AccountInterceptException, which fails the
 * task. A finished interception resumes it normally.
 */
package com.ss.lark.android.passport.biz.feature.switchuser.tasks

import android.content.Context
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.infra.entity.SwitchEntity
import com.ss.android.lark.passport.infra.monitor.SwitchUserReporter
import com.ss.android.lark.passport.infra.task.Task
import com.ss.android.lark.passport.infra.task.TaskBuilder
import com.ss.android.lark.passport.infra.util.AccountInterceptManager
import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext
import com.ss.android.lark.passport.signinsdk_api.interfaces.IAccountInterceptor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal object AccountInterceptTask {

    @JvmStatic
    fun create(uniContext: UniContext, context: Context, switchEntity: SwitchEntity): Task<Unit, Unit> {
        return TaskBuilder.buildTask<Unit, Unit>("TaskedSwitchUserServ:accountInterceptTask") {
            PassportLog.log(tag, "start!")

            // Reasons 1, 8 and 9 bypass interception entirely. For example, reason 8 logs "skip!"
            // and the task returns Unit at once.
            if (
                switchEntity.switchReason != 1
                && switchEntity.switchReason != 8
                && switchEntity.switchReason != 9) {
                // suspendCoroutine bridges the callback API, so the task stays suspended until a
                // callback resumes it. The interceptor must call exactly one of the two callbacks,
                // exactly once, because resuming the same continuation twice throws
                // IllegalStateException.
                suspendCoroutine<Unit> {continuation ->

                    SwitchUserReporter.reportStartInterrupt(uniContext, switchEntity)

                    // The start is reported before interception begins, so each result report
                    // below follows a start report.
                    AccountInterceptManager.getInstance().intercept(context, object: IAccountInterceptor.Callback {
                        override fun onInterceptFailed() {
                            // The failure is reported with the exception's error result first,
                            // then thrown into the suspended task through resumeWithException.
                            val throwable = AccountInterceptException()
                            SwitchUserReporter.reportInterruptResult(uniContext, switchEntity, throwable.toErrorResult())
                            continuation.resumeWithException(throwable)
                        }

                        override fun onInterceptEnd() {
                            // A null error result marks a successful interception in the report.
                            SwitchUserReporter.reportInterruptResult(uniContext, switchEntity, null)
                            continuation.resume(Unit)
                        }
                    })
                }
            } else {
                PassportLog.log(tag, "skip!")
            }
        }
    }

}
