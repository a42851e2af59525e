/*
 * Supplies the passport container with its tasks for going online and offline and with its online
 * handlers. Each list is built lazily on first request. After that, the same list, holding the
 * same task objects, is returned on every call.
 */
package com.ss.android.lark.integrator.passport

import com.ss.android.lark.appsetting.task.InitAppSettingTask
import com.ss.android.lark.featuregating.task.ClearFeatureGatingTask
import com.ss.android.lark.featuregating.task.ReloadFeatureGatingTask
import com.ss.android.lark.framework.assembly.rust.task.MakeRustOfflineTask
import com.ss.android.lark.framework.assembly.rust.task.MakeRustOnlineTask
import com.ss.android.lark.hobby.InitHobbyResTask
import com.ss.android.lark.integrator.passport.assembly.UpdateDeviceIdTask
import com.ss.android.lark.passportc.container.PassportTasks
import com.ss.android.lark.passportc.task.Task
import com.ss.android.lark.passportc.task.TaskHandler
import com.ss.android.lark.watermark.task.UpdateWatermarkTask
import com.ss.lark.android.module.offlinepush.v2.userscope.OfflinePushUserTask
import com.ss.lark.android.passport.biz.feature.login.component.task.SaveCookieTask
import com.ss.lark.android.passport.biz.feature.login.component.task.SwitchUserTask
import com.ss.lark.android.passport.biz.feature.login.component.task.UpdateUserAvatarTask

/**
 * The container's online and offline steps, as the task multibindings would list them: each
 * module's tasks, made once.
 */
object PassportTaskRegistry : PassportTasks {
    /**
     * The online list holds nine tasks in this order, from MakeRustOnlineTask to
     * InitHobbyResTask.TenantResTask.
     */
    private val online: List<Task> by lazy {
        listOf(
            MakeRustOnlineTask(), ReloadFeatureGatingTask(), UpdateWatermarkTask(),
            SwitchUserTask(), SaveCookieTask(), UpdateUserAvatarTask(), OfflinePushUserTask(),
            InitAppSettingTask.FetchUserSettingsTask(), InitHobbyResTask.TenantResTask()
        )
    }

    /**
     * UpdateDeviceIdTask is given as a handler, not a task, so the container receives it through
     * onlineHandlers.
     */
    private val handlers: List<TaskHandler> by lazy { listOf(UpdateDeviceIdTask()) }

    /**
     * The offline list holds just two tasks: taking the SDK offline and clearing feature gating.
     */
    private val offline: List<Task> by lazy { listOf(MakeRustOfflineTask(), ClearFeatureGatingTask()) }

    /**
     * Each getter returns the lazily built list itself, not a copy.
     */
    override fun onlineTasks(): List<Task> = online

    override fun onlineHandlers(): List<TaskHandler> = handlers

    override fun offlineTasks(): List<Task> = offline
}
