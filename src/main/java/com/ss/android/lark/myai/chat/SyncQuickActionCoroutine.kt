/*
 * Fetches the quick action batch for one AI round as a suspend lambda: invoke asks the controller
 * for the batch, logs it with the isNewRound flag and returns it unchanged, null included.
 */
package com.ss.android.lark.myai.chat

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.im.v1.AIRoundInfo
import com.ss.android.lark.log.Log
import com.ss.android.lark.myai.export.model.QuickActionBatch
import com.obralix.lark.component.logger.trace.LarkLogger

class SyncQuickActionCoroutine(
  private val controller: MyAIQuickActionsController,
  private val aiRoundInfo: AIRoundInfo,
  private val isNewRound: Boolean
) : suspend () -> QuickActionBatch? {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
      Covode.recordClassIndex(116522)
    }
  }

  override suspend fun invoke(): QuickActionBatch? {

    val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(Unit),
      this, changeQuickRedirect, false, 264721)
    // A supported proxy result is returned as the batch, which bypasses both the fetch and the
    // log.
    if (patchProxyResult.isSupported) return patchProxyResult.result as QuickActionBatch?
    val quickActionBatch = controller.fetchQuickActions(aiRoundInfo)
    // isNewRound appears only in this message and does not affect what is fetched or returned.
    val message = "syncQuickActionsImpl: end. isNewRound: $isNewRound , quickActions: $quickActionBatch"
    LarkLogger.recordLogPosition("modules/biz/myai/myai/",
      "MyAIQuickActionsController\$syncQuickActionsImpl\$1\$syncAction\$1", "331")
    Log.i("[MyAI]MyAIQuickActionsController", message)
    return quickActionBatch
  }
}
