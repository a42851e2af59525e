/*
 * Asks the Rust SDK to take the current user offline and reports the outcome to the task framework
 * as one TaskResult. The request is sent only when the returned observable is subscribed. On
 * success the Rust-online flag is cleared. The user-online flag is cleared as soon as the request
 * is issued and set back to true if the SDK reports an error. Both outcomes emit one result and
 * then complete, so callers never receive onError.
 */
package com.ss.android.lark.framework.assembly.rust.task

import com.bytedance.lark.pb.tool.v1.MakeUserOfflineRequest
import com.bytedance.lark.sdk.refactor.IRustSDK
import com.ss.android.lark.log.Log
import com.ss.android.lark.passportc.task.Task
import com.ss.android.lark.passportc.task.model.TaskContext
import com.ss.android.lark.passportc.task.model.TaskResult
import com.ss.android.lark.passportc.task.model.TaskType
import com.ss.android.lark.rustinfrabridge.store.service.impl.RustStoreService
import com.ss.android.lark.utils.LarkContext
import com.obralix.lark.component.logger.trace.LarkLogger
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts
import dagger.hilt.dwarf.spi.b_2
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class MakeRustOfflineTask @Inject constructor() : Task {

    companion object {
        private val offlineTaskName = TaskType("make_rust_offline")

        /**
         * Public accessor for the same constant that getTaskType returns; it tags every emitted
         * result.
         */
        val taskType
            get() = offlineTaskName
    }


    override fun execute(context: TaskContext): Observable<TaskResult> {
        val ob = PublishSubject.create<TaskResult>(object : ObservableOnSubscribe<TaskResult> {
            override fun subscribe(emitter: ObservableEmitter<TaskResult>) {
                // The SDK is looked up again on each subscription instead of being kept in a
                // field.
                val rustSdk: IRustSDK = EntryPoints.get(
                    Contexts.getApplication(LarkContext.getApplication()), b_2::class.java
                ).de().a(IRustSDK::class.java)
                val disposable = rustSdk
                    .makeUserOffline(MakeUserOfflineRequest.Builder())
                    .subscribe({
                        LarkLogger.recordCallSite("modules/assembly/rust/", "MakeRustOfflineTask\$execute\$1\$disposable\$1", "45")
                        Log.i("ComponentTask", "offline success")
                        RustStoreService.setRustOnline(false)
                        emitter.onNext(TaskResult(taskType, true))
                        emitter.onComplete()
                    }, { e ->
                        //解析数据异常，直接上报
                        LarkLogger.recordCallSite("modules/assembly/rust/", "MakeRustOfflineTask\$execute\$1\$disposable\$2", "50")
                        Log.e("ComponentTask", "asyncMakeUserOffline parse data error", e)
                        RustStoreService.setUserOnline(true)
                        // A failure becomes a false result followed by completion, matching the
                        // shape of the success path.
                        emitter.onNext(TaskResult(taskType, false))
                        emitter.onComplete()
                    })
                // This runs right after subscribing, not after the SDK answers, so the user counts
                // as offline while the request is pending.
                RustStoreService.setUserOnline(false)
            }
        })

        return ob
    }

    override fun getTaskType(): TaskType {
        return offlineTaskName
    }

}
