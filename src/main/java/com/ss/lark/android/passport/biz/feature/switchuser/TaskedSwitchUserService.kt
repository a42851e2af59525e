/*
 * Implements user switching as a chain of tasks behind the UserSwitchService entry points.
 * runSwitchTasks assembles that chain and reports monitoring events around its execution.
 * switchUser runs it for one target under an atomic busy flag, while switchToNextValidUser fetches
 * a candidate list and tries the candidates in order until one succeeds. Both entry points launch
 * on a private coroutine scope, show loading through SwitchUserHelper and hide it when the work
 * ends. Both send a DoAnotherStepException to another screen instead of treating it as a plain
 * error.
 */
package com.ss.lark.android.passport.biz.feature.switchuser

import android.app.Activity
import android.content.Context
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.infra.base.network.error.NetworkErrorHandler
import com.ss.android.lark.passport.infra.base.router.RouterNavigator
import com.ss.android.lark.passport.infra.base.router.RouterScene
import com.ss.android.lark.passport.infra.entity.SwitchEntity
import com.ss.android.lark.passport.infra.listenermanage.SwitchListenerManager
import com.ss.android.lark.passport.infra.service.PassportConfigService
import com.ss.android.lark.passport.infra.service.UserSwitchService
import com.ss.android.lark.passport.infra.switchuser.SwitchUserMonitorCode
import com.ss.android.lark.passport.infra.task.Task
import com.ss.android.lark.passport.infra.task.TaskBuilder
import com.ss.android.lark.passport.infra.util.coroutine.ScopeFactory
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport.signinsdk_api.base.NetworkError
import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutReason
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.SwitchUserResult
import com.ss.lark.android.passport.biz.feature.switch_user.SwitchNextValidFlagActivity
import com.ss.lark.android.passport.biz.feature.switchuser.tasks.AccountInterceptTask
import com.ss.lark.android.passport.biz.feature.switchuser.tasks.BlockSwitchTask
import com.ss.lark.android.passport.biz.feature.switchuser.tasks.DoAnotherStepException
import com.ss.lark.android.passport.biz.feature.switchuser.tasks.ErrorResultConverter
import com.ss.lark.android.passport.biz.feature.switchuser.tasks.GetUserInfoTask
import com.ss.lark.android.passport.biz.feature.switchuser.tasks.NextValidUserTaskFactory
import com.ss.lark.android.passport.biz.feature.switchuser.tasks.NoMoreValidUserException
import com.ss.lark.android.passport.biz.feature.switchuser.tasks.RustOfflineOnlineTask
import com.ss.lark.android.passport.biz.feature.switchuser.tasks.SwitchPrepareTask
import com.ss.lark.android.passport.biz.feature.switchuser.tasks.switchUser

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TaskedSwitchUserService : UserSwitchService {

    /**
     * Scope that both public entry points launch on; runSwitchTasks itself takes its scope as a
     * parameter so it can run inside either coroutine.
     */
    private val scope = ScopeFactory.newScope()

    /**
     * Busy flag for the entity-based switchUser only: it is claimed with compareAndSet before
     * launching and cleared at the end of that coroutine. switchToNextValidUser does not touch it,
     * and isSwitchingUser reads SwitchListenerManager instead.
     */
    val switching = AtomicBoolean()

    suspend fun runSwitchTasks(
        scope: CoroutineScope,
        context: Context,
        uniContext: UniContext,
        switchEntity: SwitchEntity,
        extraTask: Task<Unit, Unit>? = null
    ): Result<SwitchUserResult> {
        // The entry is reported before any task is built, so it is recorded even when a later
        // block or intercept step stops the switch.
        SwitchUserMonitorCode.reporter.reportSwitchUserEntry(uniContext, switchEntity)
        // Stays null until monitorTask's lambda runs, so result reporting below happens only when
        // the chain got far enough to execute that step.
        var monitorStart: SwitchUserMonitorCode.StartToken? = null
        val monitorTask = TaskBuilder.createTask("") { _, _ ->
            //开启监控链路
            monitorStart =
                SwitchUserMonitorCode.reporter.startSwitchUser(uniContext, switchEntity)
        }
        // The chain is assembled in this order: block, account intercept, monitor start, optional
        // extraTask, user info, switch, prepare, then rust offline/online.
        val task = TaskBuilder.chain(
            //阻止task
            TaskBuilder.chain(
                BlockSwitchTask.create(
                    uniContext,
                    switchEntity
                ),
                //异常策略拦截task
                AccountInterceptTask.create(uniContext, context, switchEntity)
            ),
            //开启监控链路task
            monitorTask
        ).let { d ->
            if (extraTask != null) {
                // The caller's extra task sits after the monitor step and before user info is
                // fetched.
                TaskBuilder.chain(d, extraTask)
            } else {
                d
            }
        }.let { d ->
            //获取用户数据Task
            TaskBuilder.chain(
                d,
                GetUserInfoTask.buildGetUserInfoTask(uniContext, switchEntity)
            )
        }.let { d ->
            //切换用户Task
            TaskBuilder.chain(
                d,
                switchUser(uniContext, context, false)
            )
        }.let { d ->
            //切换准备工作Task
            TaskBuilder.chain(
                d,
                SwitchPrepareTask.create(uniContext, context)
            )
        }.let { d ->
            //触发rust offline online task
            TaskBuilder.chain(
                d,
                RustOfflineOnlineTask.buildRustOfflineOnlineTask(uniContext, context)
            )
        }
        PassportLog.b(TAG, "switchTaskFor:(${switchEntity.targetUserId},${switchEntity.switchReason})")
        // On success the result is reported with a null error and the same start token; on failure
        // the throwable is converted to an ErrorResult first.
        return task.execute(scope, Unit).also {
            if (it.isSuccess) {
                monitorStart?.let { start ->
                    SwitchUserMonitorCode.reporter.reportSwitchUserResult(uniContext, switchEntity, null, start)
                }
            }
        }.onFailure {
            it?.let { e ->
                monitorStart?.let { start ->
                    SwitchUserMonitorCode.reporter.reportSwitchUserResult(
                        uniContext, switchEntity,
                        ErrorResultConverter.toErrorResult(e), start
                    )
                }
            }
        }
    }

    /**
     * 标记是否正在切换用户
     */
    override fun isSwitchingUser(): Boolean {
        // Reads the shared listener state, not the `switching` flag of this class.
        return SwitchListenerManager.getState().isSwitching()
    }

    /**
     * Left empty; loading is shown and hidden through SwitchUserHelper inside the switch flows
     * instead.
     */
    override fun showTenantSwitchLoading(
        context: Activity?,
        switchRease: Int,
        loadingText: String?,
        cancelable: Boolean
    ) {
        // no op
    }

    /**
     * 切换下一个有效
     */
    override fun switchToNextValidUser(
        context: Context,
        switchReason: Int,
        currentIndex: Int,
        callback: IGetDataCallback<User>
    ) {
        PassportLog.b(TAG, "switchToNext,reason:$switchReason,index:$currentIndex")
        // One context and one auto-switch start token are shared by the candidate lookup and every
        // candidate attempt, so every report from this run carries them.
        val uniContext = UniContext.newInstance("switch", true)
        val start =
            SwitchUserMonitorCode.reporter.startAutoSwitch(uniContext, switchReason)
        //show loading
        scope.launch {
            SwitchUserHelper.showLoading(switchReason, null, false)
            NextValidUserTaskFactory.create(uniContext, switchReason).execute(this, Unit)
                .onFailure {
                    // If the candidate list cannot be built, all accounts are logged out, the
                    // failure is reported, and the callback gets the converted error.
                    PassportConfigService.get()
                        .logoutAll(
                            context,
                            LogoutReason.SWITCH_NEXT_FAIL_BY_ERROR_NOT_VERIFY_V2,
                            null
                        )
                    SwitchUserMonitorCode.reporter.reportAutoSwitchResult(
                        uniContext, switchReason, ErrorResultConverter.toErrorResult(it), start
                    )
                    callback.onError(ErrorResultConverter.toErrorResult(it))
                }.onSuccess { allNextUsers ->
                    val remainUsers = kotlin.runCatching {
                        // Skips candidates before currentIndex. For example, with 3 candidates and
                        // index 1, entries 1 and 2 are tried. An index equal to the size gives an
                        // empty list. A negative index or one above the size throws, and
                        // runCatching turns that into an empty list, so the flow falls through to
                        // logout.
                        allNextUsers.subList(currentIndex, allNextUsers.size)
                    }.getOrDefault(emptyList())
                    for (remainUser in remainUsers) {// 循环切换没有找到跳出
                        // Each candidate runs the full chain without an extra task; the first
                        // success ends the loop.
                        val result = runSwitchTasks(this, context, uniContext, remainUser.second)
                        if (result.isSuccess) {
                            SwitchUserMonitorCode.reporter.reportAutoSwitchResult(
                                uniContext, switchReason, null, start
                            )
                            // return@onSuccess leaves only this lambda, so hideLoading below still
                            // runs.
                            callback.onSuccess(result.getOrThrow().user)
                            return@onSuccess
                        } else {
                            // A DoAnotherStepException stops the loop and opens the next-valid
                            // flag screen. Any other failure is logged, and the loop moves on to
                            // the next candidate.
                            result.exceptionOrNull()?.let { exception ->
                                if (exception is DoAnotherStepException) {
                                    // The candidate's reason, target and next-valid position are
                                    // written into stepInfo before navigating. On this path
                                    // neither logout nor the callback is invoked.
                                    exception.switchUserData.stepInfo.apply {
                                        put("switch_reason", remainUser.second.switchReason)
                                        put(
                                            "target_user_id",
                                            remainUser.second.targetUser?.userId
                                                ?: remainUser.second.targetUserId
                                        )
                                        put(
                                            "current_index",
                                            remainUser.second.nextValidInfo.currentIndex
                                        )
                                        put(
                                            "isToNextValid",
                                            remainUser.second.nextValidInfo.isToNextValid
                                        )
                                    }
                                    RouterNavigator.navigate(
                                        context,
                                        exception.switchUserData,
                                        scene = RouterScene.ALL.value,
                                        uniContext = uniContext,
                                        clazz = SwitchNextValidFlagActivity::class.java
                                    )
                                    return@onSuccess
                                } else {
                                    PassportLog.c(
                                        TAG,
                                        "switchToNext(${remainUser.first.userId}) switchFailed"
                                    )
                                }
                            }
                        }
                    }
                    // Reached only when every remaining candidate failed without a step redirect,
                    // or the list was empty: all accounts are logged out and a
                    // NoMoreValidUserException result is reported and passed to the callback.
                    PassportConfigService.get().logoutAll(
                        context, LogoutReason.SWITCH_NEXT_FAIL_BY_ERROR_NOT_VERIFY_V2, null
                    )
                    val errorResult = ErrorResultConverter.toErrorResult(NoMoreValidUserException())
                    SwitchUserMonitorCode.reporter.reportAutoSwitchResult(
                        uniContext,
                        switchReason,
                        errorResult,
                        start
                    )
                    callback.onError(errorResult)
                }
            //hide loading
            SwitchUserHelper.hideLoading()
        }
    }

    override fun switchUser(
        context: Context?,
        switchEntity: SwitchEntity,
        callback: IGetDataCallback<SwitchUserResult>
    ) {
        // A null context fails at once, before the busy flag is claimed, so the flag stays free.
        if (context == null) {
            callback.onError(ErrorResult("context is null"))
            return
        }
        val uniContext = UniContext.newInstance("switch", true)
        // Only one entity-based switch may run at a time. A concurrent call gets a "switching"
        // error and leaves the running switch's flag untouched.
        if (!switching.compareAndSet(false, true)) {
            // 切换成功或者失败流程结束，置false
            callback.onError(ErrorResult("switching"))
            return
        }
        scope.launch {
            // Loading is shown as a chain step passed as extraTask, so it runs after the block,
            // intercept and monitor steps rather than before them.
            val task = TaskBuilder.createTask("ShowDialog") { _, _ ->
                SwitchUserHelper.showLoading(
                    switchEntity.switchReason,
                    switchEntity.customLoadingText,
                    false
                )
            }
            val result = runSwitchTasks(this, context, uniContext, switchEntity, task)
            // Loading is hidden before either callback fires, whatever the result.
            SwitchUserHelper.hideLoading()
            result.onSuccess {
                callback.onSuccess(it)
            }
            result.onFailure {
                PassportLog.a(TAG, "switchUser err:$it", it)
                // For a step redirect, the reason and target are added to stepInfo, and navigation
                // goes to the exception's nextStep with a callback that only logs. The error
                // callback below still fires.
                if (it is DoAnotherStepException) {
                    it.switchUserData.stepInfo.apply {
                        put("switch_reason", switchEntity.switchReason)
                        put(
                            "target_user_id",
                            switchEntity.targetUser?.userId ?: switchEntity.targetUserId
                        )
                    }
                    RouterNavigator.navigate(
                        context,
                        it.switchUserData.nextStep,
                        it.switchUserData.stepInfo,
                        RouterScene.ALL.value,
                        uniContext = uniContext,
                        callback = DoAnotherStepRouterCallback
                    )
                } else if (it is NetworkError) {
                    // Network errors get the shared handler in addition to the error callback.
                    NetworkErrorHandler.handleError(context, it.error)
                }
                callback.onError(ErrorResultConverter.toErrorResult(it))
            }
            //重置切换标记
            switching.set(false)
        }
    }

    /**
     * Wraps the id in a SwitchEntity with the fixed arguments shown, so this overload goes through
     * the same busy check, loading and error handling.
     */
    override fun switchUser(
        context: Context?,
        targetUserId: String?,
        callback: IGetDataCallback<SwitchUserResult>
    ) {
        switchUser(context, SwitchEntity(targetUserId, 4, true), callback)
    }

    companion object {
        /**
         * Also used by DoAnotherStepRouterCallback, so its log lines share this tag.
         */
        internal const val TAG = "TaskedSwitchUserServ"
    }
}
