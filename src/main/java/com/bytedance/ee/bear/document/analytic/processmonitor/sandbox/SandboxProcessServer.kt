/*
 * Implements ISandboxProcessServer inside the sandbox process. CPU rate queries are answered by
 * CpuRateProvider, and CPU time queries return a value computed for this process's own pid. Each
 * method first calls PatchProxy.proxy with the shared changeQuickRedirect and its own method id.
 * When the proxy reports isSupported, the method returns the proxy's result unchanged and skips
 * its body. Before the first CPU rate query, l.a is tried once, guarded by a volatile process-wide
 * flag, and any throwable it raises is only logged.
 */
package com.bytedance.ee.bear.document.analytic.processmonitor.sandbox

import android.content.Context
import android.os.Process
import com.bytedance.apm.util.b_2
import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.document.analytic.processmonitor.CpuRateProvider
import com.bytedance.ee.bear.document.analytic.processmonitor.entity.CpuInfo
import com.bytedance.ee.log.Logger
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.monitor.collector.l
import com.ss.android.lark.manis.annotation.RemoteServiceImpl
import com.ss.android.lark.utils.LarkContext

@RemoteServiceImpl(service = ISandboxProcessServer::class)
public class SandboxProcessServer(
    private val context: Context
) : ISandboxProcessServer {
    override fun getCurrentCpuRate(processName: String?, enableThread: Boolean): CpuInfo {
        // Arguments are boxed into an Any array, with enableThread passed as a byte: true becomes
        // 1 and false becomes 0.
        val result = PatchProxy.proxy(
            arrayOf<Any?>(processName, (if (enableThread) 1 else 0).toByte()),
            this,
            SandboxProcessServer.changeQuickRedirect,
            false,
            26586
        )
        if (result.isSupported) {
            return result.result as CpuInfo
        } else {
            Logger.info("SandboxProcessServerImpl", "getCurrentCpuRate")
            // Load the native collector library at most once per process
            if (!l.b() && !alreadyTryLoad) {
                Logger.info("SandboxProcessServerImpl", "getCurrentCpuRate loadLibrary")
                try {
                    l.a(LarkContext.getApplication())
                } catch (throwable: Throwable) {
                    Logger.error("SandboxProcessServerImpl", throwable)
                }
                // The flag is set even when l.a threw, so a failed attempt is not retried. The CPU
                // rate is still read either way.
                alreadyTryLoad = true
            }
            return CpuRateProvider.getCpuRate(processName, enableThread)
        }
    }

    override fun getSandboxCPUTime(): Long {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            SandboxProcessServer.changeQuickRedirect,
            false,
            26587
        )
        if (result.isSupported) {
            return result.result as Long
        } else {
            Logger.info("SandboxProcessServerImpl", "getPidCPUTime start")
            // The pid comes from Process.myPid(), so the value describes the process hosting this
            // service, not the caller's process.
            val cpuTime: Long = b_2.a(Process.myPid())
            Logger.info("SandboxProcessServerImpl", "getPidCPUTime=" + cpuTime)
            return cpuTime
        }
    }

    public companion object {
        /**
         * Volatile, so a write on one thread is visible to others. Nothing here resets it, so l.a
         * is attempted at most once per process lifetime.
         */
        @JvmField
        @Volatile
        public var alreadyTryLoad: Boolean = false
        /**
         * Shared by both methods' proxy calls and told apart by the method ids 26586 and 26587.
         */
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(15751)
            Covode.recordClassIndex(15752)
        }
    }
}
