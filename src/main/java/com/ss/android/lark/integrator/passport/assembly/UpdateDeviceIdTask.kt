/*
 * Task handler keyed "update_device_id" that hands the device ID and install ID to the underlying
 * SDK within a passport task chain. execute branches on scene. For FAST_ONLINE it starts an
 * asynchronous SDK setDevice call with the locally stored device ID and returns a successful
 * outcome at once. Other scenes call IDeviceService.setDeviceInfo synchronously with the IDs for
 * the user's unit and return its result. Both paths report to TaskMonitor under the task key name,
 * and the scene that execute stores is what needWait later reads.
 */
package com.ss.android.lark.integrator.passport.assembly

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.bytedance.lark.pb.device.v1.SetDeviceRequest
import com.bytedance.lark.sdk.refactor.SdkRefactorTarget
import com.ss.android.lark.log.Log
import com.ss.android.lark.passport.device.service.impl.DeviceServiceImpl
import com.ss.android.lark.passport.infra.service.PassportConfigService
import com.ss.android.lark.passport.signinsdk_api.interfaces.IDeviceService
import com.ss.android.lark.passportc.api.Scene
import com.ss.android.lark.passportc.task.TaskHandler
import com.ss.android.lark.passportc.task.model.TaskContext
import com.ss.android.lark.passportc.task.model.TaskKey
import com.ss.android.lark.passportc.task.model.TaskOutcome
import com.ss.android.lark.passportc.task.monitor.TaskMonitor
import com.ss.android.lark.rustinfrabridge.init.RustInitRequestFactory
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.utils.UIHelper
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts
import io.reactivex.Observable
import javax.inject.Inject

class UpdateDeviceIdTask @Inject constructor() : TaskHandler {
    private val monitor: TaskMonitor
    /**
     * Null until execute runs; while it is null, needWait returns true.
     */
    var scene: Scene? = null

    init {
        monitor = ApiUtils.getApi(TaskMonitor::class.java)
    }

    override fun needWait(): Boolean {
        // Only FAST_ONLINE lets the chain skip waiting on this task, which fits that branch's
        // outcome not depending on the SDK result.
        return scene != Scene.FAST_ONLINE
    }

    override fun getTaskKey(): TaskKey {
        return TASK_KEY
    }

    override fun getDependencies(): List<TaskKey> {
        return super.getDependencies()
    }

    override fun execute(context: TaskContext): Observable<TaskOutcome> {
        // The asynchronous callbacks below read this field rather than context.scene when they
        // fire.
        scene = context.scene
        val config = PassportConfigService
        val deviceService = PassportConfigService.getService(IDeviceService::class.java)
        val deviceInfoProvider = PassportConfigService.deviceInfoProvider
        // startTime goes to onMonitorSucc in both branches.
        val startTime = System.currentTimeMillis()
        return if (context.scene == Scene.FAST_ONLINE) {
            //快速上线场景，直接通过 Rust SDK 设置本地保存的 deviceId，结果只用于上报
            val deviceId = deviceInfoProvider.deviceIdFromLocal
            val installId = deviceInfoProvider.installId
            // With a null or empty local device ID, the SDK call is skipped and nothing is
            // reported, yet the outcome below is still true.
            if (!TextUtils.isEmpty(deviceId)) {
                val unit = PassportConfigService.envService.userUnit
                Log.i(TAG, "setDeviceId:scene= " + scene + ", setDeviceId=" + deviceId + ", InstallId = " + installId + ", userUnit=" + unit)
                val builder: SetDeviceRequest.Builder = SetDeviceRequest.Builder()
                builder.deviceId(deviceId).osVersion(Build.VERSION.RELEASE).model(Build.MODEL).appName(UIHelper.getAppName())
                        .deviceName(DeviceServiceImpl.getInstance().deviceName).clientInfo(RustInitRequestFactory.getClientInfo())
                // installId is optional on the request and is set only when non-empty.
                if (!TextUtils.isEmpty(installId)) {
                    builder.installId(installId)
                }
                // The subscription's result only feeds logging and monitoring. A false result and
                // an error both report a null error code, and only the error path passes the
                // throwable's message.
                val disposable = EntryPoints.get(Contexts.getApplication(LarkContext.getApplication() as Context?), dagger.hilt.dwarf.spi.b_2::class.java).de().a(
                        SdkRefactorTarget::class.java).setDevice(builder).subscribe({ aBoolean ->
                    if (aBoolean) {
                        Log.i(TAG, "setDeviceId = success")
                        reportSuccess(scene, startTime)
                    } else {
                        Log.i(TAG, "setDeviceId = failed")
                        reportFailure(scene, null, null)
                    }
                }, { throwable ->
                    Log.i(TAG, "setDeviceId = error: " + throwable.message)
                    reportFailure(scene, null, throwable.message)
                })
            }
            // This is emitted right away, before setDevice answers, so this branch always yields a
            // true outcome.
            Observable.just(TaskOutcome(getTaskKey(), true))
        } else {
            //其他场景，按用户所在 unit 设置 deviceId 和 installId，并以设置结果作为任务结果
            val userUnit = context.options.user.userUnit
            val deviceId = deviceInfoProvider.getDeviceIdByUnit(userUnit)
            val installId = deviceInfoProvider.getInstallIdByUnit(userUnit)
            Log.i(TAG, "setDeviceInfo:scene= " + scene + ", setDeviceId=" + deviceId + ", InstallId= " + installId + ", userUnit=" + userUnit)
            // The Boolean returned here becomes the outcome. For example, false gives
            // TaskOutcome(key, false) and a failure report with null code and message.
            val setRsp: Boolean = deviceService.setDeviceInfo(deviceId, installId)
            if (setRsp) {
                reportSuccess(scene, startTime)
            } else {
                reportFailure(scene, null, null)
            }
            Observable.just(TaskOutcome(getTaskKey(), setRsp))
        }
    }

    override fun run(action: TaskContext): Observable<TaskOutcome> {
        return super.run(action)
    }

    fun reportSuccess(scene: Scene?, startTime: Long) {
        // Monitor entries are named after TASK_KEY.name, "update_device_id", for success and
        // failure alike.
        monitor.onMonitorSucc(getTaskKey().name, scene, startTime)
    }

    private fun reportFailure(scene: Scene?, errorCode: String?, errorMessage: String?) {
        monitor.onMonitorFail(getTaskKey().name, scene, errorCode, errorMessage)
    }

    companion object {
        val TASK_KEY = TaskKey("update_device_id")
        val TAG = "UpdateDeviceIdTask"
    }
}
