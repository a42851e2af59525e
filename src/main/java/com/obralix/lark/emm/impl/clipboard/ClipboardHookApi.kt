/*
 * Declares the contract for a clipboard layer that reads and writes clip data under a supervisor
 * Token, relays primary-clip change listeners, and wraps text-selection ActionMode callbacks. It
 * also filters or restores their menus according to whether copying is allowed, and lets callers
 * set the active clipboard scene and reset it afterwards.
 */
package com.obralix.lark.emm.impl.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.view.ActionMode
import android.view.Menu
import com.bytedance.supervisor.token.Token
import com.bytedance.supervisor.wrapper.common.SensitiveAPIException

interface ClipboardHookApi {

    fun hasPendingClip(): Boolean

    @Throws(SensitiveAPIException::class)
    fun getClipData(token: Token): ClipData?

    @Throws(SensitiveAPIException::class)
    fun setClipData(clipData: ClipData, token: Token)

    fun addClipChangedListener(listener: ClipboardManager.OnPrimaryClipChangedListener)

    fun removeClipChangedListener(listener: ClipboardManager.OnPrimaryClipChangedListener)

    fun wrapActionModeCallback(callback: ActionMode.Callback) : ActionMode.Callback

    fun wrapActionModeCallbackWithFlag(callback: ActionMode.Callback, noStyleTextCallback: Boolean?) : ActionMode.Callback

    fun isCopyAllowed(): Boolean

    fun filterMenu(menu: Menu)

    fun restoreMenu(menu: Menu)

    fun isHookEnabled(): Boolean

    fun setScene(scene: SCClipboardScene?)

    fun resetScene(scene: SCClipboardScene?)
}
