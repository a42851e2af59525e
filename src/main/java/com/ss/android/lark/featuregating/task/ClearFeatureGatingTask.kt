/*
 * Offline task that clears feature-gating data through the service unless both preload flags read
 * from the cache are on, and reports success either way. Through getDependencies it declares that
 * it depends on the make_rust_offline task.
 */
package com.ss.android.lark.featuregating.task

import com.ss.android.lark.component.appcontext.LarkAppContext
import com.ss.android.lark.featuregating.FeatureGatingCache
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.passportc.task.OfflineTask
import com.ss.android.lark.passportc.task.model.TaskContext
import com.ss.android.lark.passportc.task.model.TaskName
import com.ss.android.lark.passportc.task.model.TaskResult
import io.reactivex.Observable
import javax.inject.Inject

/**
 * 清除FG数据, 如果预加载FG数据, 则不进行清除
 */
class ClearFeatureGatingTask @Inject constructor() : OfflineTask {

    companion object {
        private val CLEAR_TASK = TaskName("clear_fg")

        fun getTask(): TaskName = CLEAR_TASK
    }

    override fun execute(context: TaskContext): Observable<TaskResult> {
        val needPreloadFG = LarkAppContext.getInstance().context.run {
            FeatureGatingCache.getInstance(this).run {
                // Both flags must be true to skip clearing; if the first is false, the second is
                // never read and clear runs.
                isEnabled("lark.ahead.create.user.component") && isEnabled("infa.boot.component.task")
            }
        }
        if (needPreloadFG.not()) {
            FeatureGatingModule.getFeatureGatingService().clear()
        }
        // The result is always success, whether or not clear was called.
        return Observable.just(TaskResult(getTaskName(), true))
    }

    override fun getTaskName(): TaskName = CLEAR_TASK

    override fun getDependencies(): MutableList<TaskName> = mutableListOf(
        TaskName("make_rust_offline")
    )
}
