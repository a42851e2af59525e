/*
 * Declares the cross-process contract, annotated with RemoteService for host process
 * "sandboxed_process1", through which callers ask that process for a CPU rate snapshot and for its
 * CPU time.
 */
package com.bytedance.ee.bear.document.analytic.processmonitor.sandbox

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.document.analytic.processmonitor.entity.CpuInfo
import com.ss.android.lark.manis.annotation.RemoteService
import ee.android.framework.manis.interfaces.IHookInterface

@RemoteService(hostProcess = "sandboxed_process1")
public interface ISandboxProcessServer : IHookInterface {
  public fun getCurrentCpuRate(processName: String?, enableThread: Boolean): CpuInfo

  public fun getSandboxCPUTime(): Long

  public companion object {

    /**
     * begin only becomes true after the companion's init block has run recordClassIndex.
     */
    public val begin: Boolean

    init {
      Covode.recordClassIndex(15748)
      begin = true
    }
  }

}
