/*
 * Click task that refreshes the watermark unless two feature gates are both enabled. execute
 * checks the gates through FeatureGatingCache and otherwise calls
 * WatermarkFactory.getUpdater().update(). It then returns a one-item Observable holding a
 * TaskResult named update_water_mark. TASK_NAME is a single companion value, so taskName() returns
 * the same object on every call.
 */
package com.ss.android.lark.watermark.task

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.featuregating.FeatureGatingCache
import com.ss.android.lark.passportc.task.ClickListener
import com.ss.android.lark.passportc.task.model.EasterEggPlayer
import com.ss.android.lark.passportc.task.model.SecretPermissionDetail
import com.ss.android.lark.passportc.task.model.TaskResult
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.watermark.v2.WatermarkFactory
import io.reactivex.Observable
import javax.inject.Inject

class UpdateWatermarkTask @Inject constructor() : ClickListener {

    override fun execute(context: SecretPermissionDetail): Observable<TaskResult> {
        val result = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 346023)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Observable<TaskResult>
        }
        // The refresh is skipped only when both gates are on; if either isEnabled call returns
        // false, update runs. The gate cache is fetched from the application context once per
        // gate.
        if (
            FeatureGatingCache.getInstance(LarkContext.getApplication())
                .isEnabled("lark.ahead.create.user.component") &&
            FeatureGatingCache.getInstance(LarkContext.getApplication())
                .isEnabled("infa.boot.component.task")
        ) {
            // 两个开关都打开时，此处不刷新
        } else {
            WatermarkFactory.getUpdater().update()
        }

        // The result is true whichever branch ran. When update runs, it runs synchronously inside
        // execute, before this Observable is built, not when it is subscribed.
        return Observable.just(
            TaskResult(
                taskName(),
                true
            )
        )
    }

    override fun taskName(): EasterEggPlayer {
        return TASK_NAME
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(148516)
            Covode.recordClassIndex(148517)
        }

        val TASK_NAME = EasterEggPlayer("update_water_mark")
    }
}
