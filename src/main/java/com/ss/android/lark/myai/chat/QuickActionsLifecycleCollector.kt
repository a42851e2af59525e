/*
 * Collects quick action metadata for a chat while the chat is resumed. invoke casts the chat
 * context to a LifecycleOwner, so any context that is not one throws ClassCastException. It then
 * reads the shared quick action channel, logs each item and hands it to the controller to handle
 * and then to report.
 */
package com.ss.android.lark.myai.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.log.Log
import com.ss.android.lark.myai.MyAiManager
import com.obralix.lark.component.logger.trace.LarkLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import androidx.lifecycle.repeatOnLifecycle

class QuickActionsLifecycleCollector(
    private val aiChatContext: MyAiChatContext,
    private val controller: MyAIQuickActionsController
) : suspend (CoroutineScope) -> Unit {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
      Covode.recordClassIndex(116517)
    }
  }

  override suspend fun invoke(scope: CoroutineScope) {

    val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(Unit),
      this, changeQuickRedirect, false, 264717)
    // A supported proxy result skips collection entirely.
    if (patchProxyResult.isSupported) return
    // While the chat is resumed, each received quick action meta is handled in its own coroutine.
    (aiChatContext as LifecycleOwner).repeatOnLifecycle(Lifecycle.State.RESUMED) {
      // The loop suspends while it waits on the channel. Leaving RESUMED cancels it, and
      // repeatOnLifecycle starts it again on the next resume.
      for (quickActionMeta in MyAiManager.getInstance().quickActionService().quickActionMetaChannel()) {
        val message = "receiveQuickActionMeta: $quickActionMeta"
        LarkLogger.recordLogPosition("modules/biz/myai/myai/",
          "MyAIQuickActionsController\$onCreate\$4\$1", "173")
        Log.i("[MyAI]MyAIQuickActionsController", message)
        // Handling finishes before reporting inside each coroutine, but separate items run
        // concurrently and can complete out of order.
        launch {
          controller.handleReceiveQuickActionMeta(quickActionMeta)
          controller.reportQuickAction(quickActionMeta)
        }
      }
    }
  }
}
