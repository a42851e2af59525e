/*
 * Startup task that, once located through DependencyLocator and executed, only writes a log line;
 * creating it also resolves an IpLimitProvider from the application context.
 */
package com.obralix.lark.emm.iplimit.user

import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.security.compliance.infra.log.ScsLogger
import com.ss.android.lark.utils.LarkContext

class IpLimitInitTaskImpl : IpLimitInitTask {
    companion object {
        /**
         * Looks up the IpLimitInitTask bound for the application instead of constructing one, so
         * whichever implementation is registered runs.
         */
        fun executeInitTask() {
            val ipLimitInitTask =
                DependencyLocator.locate(
                    LarkContext.getApplication(),
                    IpLimitInitTask::class.java
                )
            ipLimitInitTask.execute()
        }
    }

    // Resolved when the task is created; the instance itself is not used here.
    private val provider = DependencyLocator.locate(
        LarkContext.getApplication(),
        IpLimitProvider::class.java
    )

    override fun execute() {
        ScsLogger.info(
            "UserIPLimit_US",
            "execute UserIPLimitInitTask init"
        )
    }
}
