/*
 * Online task that reloads feature-gating data through the service unless both preload flags in
 * the cache are on, always reporting success. It declares a dependency on the make_rust_online
 * task.
 */
package com.ss.android.lark.featuregating.task

import com.ss.android.lark.component.appcontext.LarkAppContext
import com.ss.android.lark.featuregating.FeatureGatingCache
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.passportc.task.OnlineTask
import com.ss.android.lark.passportc.task.model.TaskContext
import com.ss.android.lark.passportc.task.model.TaskName
import com.ss.android.lark.passportc.task.model.TaskResult
import io.reactivex.Observable
import javax.inject.Inject

/**
 * 初始化FG数据, 如果预加载FG数据, 则不进行加载
 */
class ReloadFeatureGatingTask @Inject constructor() : OnlineTask {

    companion object {
        val RELOAD_TASK = TaskName("reload_fg")
    }

    override fun execute(context: TaskContext): Observable<TaskResult> {
        val needPreloadFG = LarkAppContext.getInstance().context.run {
            FeatureGatingCache.getInstance(this).run {
                // Same check as the clear task: for example, true and false gives needPreloadFG
                // false, so reload is called.
                isEnabled("lark.ahead.create.user.component") && isEnabled("infa.boot.component.task")
            }
        }
        if (needPreloadFG.not()) {
            FeatureGatingModule.getFeatureGatingService().reload()
        }
        // Success is reported even when reload is skipped.
        return Observable.just(TaskResult(getTaskName(), true))
    }

    override fun getTaskName(): TaskName = RELOAD_TASK

    override fun getDependencies(): MutableList<TaskName> = mutableListOf(
        TaskName("make_rust_online")
    )
}
