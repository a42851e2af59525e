/*
 * Implements ClipboardHookApi for the user container. Pending-clip checks, clip listeners, scenes
 * and the copy decision go to the GlobalClipboardManager that ClipboardService looks up. Clip
 * reads and writes, menu filtering and hook detection use the shared ClipboardMenus helpers.
 */
package com.obralix.lark.emm.impl.clipboard.provider

import android.content.ClipData
import android.content.ClipboardManager
import android.view.ActionMode
import android.view.Menu
import com.bytedance.supervisor.token.Token
import com.obralix.lark.emm.impl.clipboard.ClipboardHookApi
import com.obralix.lark.emm.impl.clipboard.ClipboardMenus
import com.obralix.lark.emm.impl.clipboard.SCClipboardScene
import com.obralix.lark.emm.impl.clipboard.service.ClipboardService

/** The clipboard of the user container, on the user's clipboard manager. */
class ClipboardHookApiImpl(private val service: ClipboardService) : ClipboardHookApi {
    /**
     * Asks the user's manager whether it has a primary clip, not the system clipboard directly.
     */
    override fun hasPendingClip(): Boolean = service.manager.hasPrimaryClip()

    override fun getClipData(token: Token): ClipData? = ClipboardMenus.getClipData(token)

    override fun setClipData(clipData: ClipData, token: Token) = ClipboardMenus.setClipData(clipData, token)

    override fun addClipChangedListener(listener: ClipboardManager.OnPrimaryClipChangedListener) =
        service.manager.addPrimaryClipListener(listener)

    override fun removeClipChangedListener(listener: ClipboardManager.OnPrimaryClipChangedListener) =
        service.manager.removePrimaryClipListener(listener)

    override fun wrapActionModeCallback(callback: ActionMode.Callback): ActionMode.Callback =
        ClipboardMenus.wrap(callback) { isCopyAllowed() }

    override fun wrapActionModeCallbackWithFlag(callback: ActionMode.Callback, noStyleTextCallback: Boolean?): ActionMode.Callback =
        wrapActionModeCallback(callback)

    /**
     * Copying is allowed exactly when the manager says not to intercept. The manager is looked up
     * again through ClipboardService on every call, so this follows whichever instance the locator
     * returns.
     */
    override fun isCopyAllowed(): Boolean = !service.manager.shouldIntercept()

    /**
     * Hides the copy, cut and share items when copying is not allowed, and shows them otherwise.
     */
    override fun filterMenu(menu: Menu) = ClipboardMenus.showCopyItems(menu, isCopyAllowed())

    override fun restoreMenu(menu: Menu) = ClipboardMenus.showCopyItems(menu, true)

    override fun isHookEnabled(): Boolean = ClipboardMenus.isHookInstalled()

    override fun setScene(scene: SCClipboardScene?) = service.manager.setScene(scene)

    /**
     * Resetting sets the scene to null, whatever scene is passed.
     */
    override fun resetScene(scene: SCClipboardScene?) = service.manager.setScene(null)
}
