/*
 * Builds the spanned text for a keyboard-top state on demand: invoking it in a coroutine passes
 * the stored state to QuickActionSpanHelper.buildSpanned.
 */
package com.ss.android.lark.myai.chat

import android.text.SpannableStringBuilder

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.myai.chat.keyboardtop.KeyboardTopState
import com.ss.android.lark.myai.chat.quickactions.QuickActionSpanHelper

import kotlinx.coroutines.CoroutineScope

class SpannedTextCoroutine(
  private val state: KeyboardTopState
) : suspend (CoroutineScope) -> SpannableStringBuilder {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
      Covode.recordClassIndex(116508)
    }
  }

  override suspend fun invoke(scope: CoroutineScope): SpannableStringBuilder {

    val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(Unit),
      this, changeQuickRedirect, false, 264692)
    // When the proxy reports isSupported, its result is returned instead of building the text. A
    // null result, or one that is not a SpannableStringBuilder, makes the cast throw.
    return if (patchProxyResult.isSupported) patchProxyResult.result as SpannableStringBuilder else QuickActionSpanHelper.buildSpanned(
        state)
  }
}
