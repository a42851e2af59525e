/*
 * Looks up BDTuringService from PassportConfigService during launch and calls its init.
 */
package com.ss.android.lark.integrator.passport.assembly

import android.content.Context
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.launch.task.AbstractLaunchTask
import com.ss.android.lark.passport.infra.service.PassportConfigService
import com.ss.android.lark.passport.signinsdk_api.interfaces.BDTuringService

/**
 * 初始化turing
 *
 */
class InitBDTuringTask : AbstractLaunchTask<Any>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(97941)
        }
    }

    /**
     * Returns early when PatchProxy reports the call as supported; otherwise the base execute runs
     * first, then the service is initialised.
     */
    override fun execute(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 212424).isSupported) {
            return
        }
        super.execute(context)

        // The service is looked up on each execute call and is not cached in the task.
        val bdTuringService = PassportConfigService.getService(
            BDTuringService::class.java)
        bdTuringService.init()
    }
}
