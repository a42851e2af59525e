/*
 * Brings the Rust SDK online for the signed-in user and reports the outcome as a TaskResult. The
 * online request is built from the user's session, ids, lean-mode info, current locale tag and a
 * per-user "ImSdkInit" directory. In the FAST_ONLINE scene the request is fired and success is
 * returned at once. In other scenes the result is deferred until the SDK answers. Successful
 * responses run onMakeOnlineSuccess and errors run reportNullResult, and each outcome is reported
 * to the monitor with the scene and start time. execute stores the scene, and isRequired reads it
 * later.
 */
package com.ss.android.lark.framework.assembly.rust.task

import android.content.Context
import com.bytedance.lark.sdk.refactor.IRustSDK
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle
import com.ss.android.lark.calendar_api.ICalendarApi
import com.ss.android.lark.framework.assembly.rust.RustOnlineListeners
import com.ss.android.lark.framework.assembly.rust.RustRequestFactory
import com.ss.android.lark.language.LanguageManager
import com.ss.android.lark.language.service.LanguageService
import com.ss.android.lark.log.Log
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passportc.api.Scene
import com.ss.android.lark.passportc.task.SceneTask
import com.ss.android.lark.passportc.task.model.TaskContext
import com.ss.android.lark.passportc.task.model.TaskResult
import com.ss.android.lark.passportc.task.model.TaskType
import com.ss.android.lark.passportc.task.monitor.MonitorApi
import com.ss.android.lark.rustinfrabridge.UserOnlineStatusManager
import com.ss.android.lark.rustinfrabridge.store.service.impl.RustStoreService
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.utils.LarkContext
import com.obralix.lark.component.logger.trace.LarkLogger
import com.obralix.lark.platform.component.storage.file.dirs.FileDirs
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts
import dagger.hilt.dwarf.spi.b_2
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class MakeRustOnlineTask @Inject constructor() : SceneTask {

    companion object {
        private val onlineTaskName = TaskType("make_rust_online")

        val taskType
            get() = onlineTaskName
    }

    /**
     * Null until execute runs, so isRequired returns true before the first call.
     */
    var scene : Scene? = null

    /**
     * Resolved once, when the task is constructed.
     */
    val mMonitor = ApiUtils.getApi(MonitorApi::class.java)

    /**
     * Recomputed on every read, so it follows the locale in effect at that moment.
     */
    private val languageTag: String get() {
        val languageService: LanguageService = LanguageManager.getInstance().getLanguageSettingService()
        return languageService.getLanguageLocalTag(languageService.getLocale())
    }

    override fun execute(context: TaskContext): Observable<TaskResult> {
        //用来做监听
        scene = context.scene
        val startTime = System.currentTimeMillis()
        val user: User = context.account.user
        val localeTag = languageTag
        // Builds a per-user directory path from the user id and the fixed name "ImSdkInit".
        val imSdkDir: String = FileDirs.getUserDirPath(LarkContext.getApplication(), user.userId, "ImSdkInit")
        val session = user.session
        // With no session no request is built, and the task yields a false result at once.
        if (session != null) {
            val requestBuilder =
                RustRequestFactory.buildOnlineRequest(session, user.userId, user.tenantId, localeTag, imSdkDir, user.leanModeInfo)
            val rustSdk: IRustSDK = EntryPoints.get(
                Contexts.getApplication(LarkContext.getApplication()), b_2::class.java
            ).de().a(IRustSDK::class.java)
            if (context.scene == Scene.FAST_ONLINE) {
                //快速上线：不等待结果，直接返回成功
                rustSdk.makeUserOnline(requestBuilder).subscribe(Consumer<Boolean> { result ->
                    onMakeOnlineSuccess(LarkContext.getApplication())
                    // startTime is taken at the start of execute, so the reported duration
                    // includes the whole request.
                    mMonitor.onMonitorSucc(taskType.stageName, scene, startTime)
                }, Consumer<Throwable> { throwable ->
                    reportNullResult()
                    //failed online
                    mMonitor.onMonitorFail(taskType.stageName, scene, null, throwable?.message)
                })
                // The user-online flag is set right after subscribing. If the request fails,
                // reportNullResult later clears it.
                RustStoreService.setUserOnline(true)
                // Success is returned before the SDK answers; isRequired also reports false for
                // this scene.
                return Observable.just(TaskResult(taskType, true))
            } else {
                // Deferred path: the request is sent only when the returned observable is
                // subscribed, and each subscription sends another request.
                val ob = PublishSubject.create<TaskResult>(object : ObservableOnSubscribe<TaskResult> {
                    override fun subscribe(emitter: ObservableEmitter<TaskResult>) {
                        rustSdk.makeUserOnline(requestBuilder).subscribe(Consumer<Boolean> { result ->
                            emitter.onNext(TaskResult(taskType, result))
                            emitter.onComplete()
                            onMakeOnlineSuccess(LarkContext.getApplication())
                            mMonitor.onMonitorSucc(taskType.stageName, scene, startTime)
                        }, Consumer<Throwable> { throwable ->
                            reportNullResult()
                            //failed online
                            mMonitor.onMonitorFail(taskType.stageName, scene, null, throwable?.message)
                            // An error becomes a false result plus completion, so subscribers
                            // never receive onError.
                            emitter.onNext(TaskResult(taskType, false))
                            emitter.onComplete()
                        })
                        // Same immediate flag update as the fast path, made before the response
                        // arrives.
                        RustStoreService.setUserOnline(true)
                    }
                })

                return ob
            }
        } else {
            return Observable.just(TaskResult(taskType, false))
        }
    }

    override fun getTaskType(): TaskType {
        return onlineTaskName
    }

    override fun isRequired(): Boolean {
        // The task is required unless the most recent execute ran in the FAST_ONLINE scene.
        return scene != Scene.FAST_ONLINE
    }

    override fun getDependencies(): MutableList<TaskType> {
        // Declares the update_device_id task type as a dependency, returning a fresh list on each
        // call.
        return mutableListOf(TaskType("update_device_id"))
    }

    /**
     * Called from both error callbacks. It logs a RuntimeException and clears the user-online flag
     * that execute set after subscribing.
     */
    fun reportNullResult() {
        val e = RuntimeException("MakeRustOnlineTask ->make rust online result is null")
        LarkLogger.recordCallSite("modules/assembly/rust/", "MakeRustOnlineTask", "118")
        Log.e("MakeRustOnlineTask ->make rust online result is null", e, true)
        RustStoreService.setUserOnline(false)
    }

    /**
     * Order of steps: mark Rust online, initialize calendar for Rust, push the current app state,
     * notify online listeners, then register the app-state observer with the given context.
     */
    fun onMakeOnlineSuccess(context: Context) {
        LarkLogger.recordCallSite("modules/assembly/rust/", "MakeRustOnlineTask", "101")
        Log.i("RustSDK", "MakeRustOnlineTask onMakeOnlineSuccess")
        RustStoreService.setRustOnline(true)
        ApiUtils.getApi(ICalendarApi::class.java).initForCalendarRust(context)
        UserOnlineStatusManager.getOnlineStatusService().updateAppState(AppLifecycle.getInstance().getAppState())
        RustOnlineListeners.notifyOnline()
        UserOnlineStatusManager.getAppStateObserver().register(context)
    }
}
