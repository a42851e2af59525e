/*
 * Reports a click on one quick action: invoke turns the Boolean outcome into a track-key parameter
 * and sends it, with the stored action, to the optional hit point.
 */
package com.ss.android.lark.myai.chat

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.hitpoint.params.BatchOptionTrackKeys
import com.ss.android.lark.pb.office_ai.QuickAction

class QuickActionClickCallback(
  private val hitPoint: QuickActionHitPoint?,
  private val action: QuickAction
) : Function1<Boolean, Unit> {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
      Covode.recordClassIndex(116520)
    }
  }

  override operator fun invoke(t: Boolean) {
    // The Boolean goes to the proxy as a byte, 1 for true and 0 for false, and a supported result
    // ends the call before any report.
    val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>((if (t) 1 else 0).toByte()),
      this, changeQuickRedirect, false, 264719)
    if (patchProxyResult.isSupported) return
    val param = if (t) BatchOptionTrackKeys.TRUE_PARAM else BatchOptionTrackKeys.FALSE_PARAM
    // With a null hitPoint the click is not reported and no error is raised.
    hitPoint?.reportClick(action, param)
  }
}
