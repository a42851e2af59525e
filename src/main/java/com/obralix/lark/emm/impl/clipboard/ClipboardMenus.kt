/*
 * Holds the clipboard and menu helpers that DefaultClipboardManager delegates to. Clip reads and
 * writes go to the system clipboard through the supervisor wrappers with the caller's token.
 * Selection menus are filtered by showing or hiding the copy, cut and share items. Hook detection
 * checks whether the cached clipboard binder is a proxy. DefaultClipboardManager takes its copy
 * permission from the guard2 ClipboardGuard flag, and its pending clip, listeners and scenes from
 * SCClipboardManager.
 */
package com.obralix.lark.emm.impl.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.IBinder
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.bytedance.supervisor.token.Token
import com.bytedance.supervisor.wrapper.clipboard.ClipboardManagerWrapper
import com.bytedance.supervisor.wrapper.clipboard.ClipboardWrapper
import com.ss.android.lark.utils.LarkContext
import java.lang.reflect.Proxy

/**
 * What both clipboard managers share: the system clipboard (which the hooks guard), the copy
 * items of selection menus, and whether the hook is in place.
 */
internal object ClipboardMenus {
    /**
     * Only the items that carry selected text out are listed, so filtering never touches paste.
     */
    private val COPY_ITEMS = intArrayOf(android.R.id.copy, android.R.id.cut, android.R.id.shareText)

    /**
     * Fetched from the application context on each access rather than stored.
     */
    val systemClipboard: ClipboardManager
        get() = LarkContext.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * The caller's token is passed to the wrapper instead of reading the ClipboardManager
     * directly.
     */
    fun getClipData(token: Token): ClipData? = ClipboardManagerWrapper.getPrimaryClip(systemClipboard, token)

    fun setClipData(clipData: ClipData, token: Token) = ClipboardWrapper.setPrimaryClip(systemClipboard, clipData, token)

    /**
     * Items absent from a menu are skipped by the null-safe call, so a menu without cut, for
     * example, still works.
     */
    fun showCopyItems(menu: Menu, visible: Boolean) {
        COPY_ITEMS.forEach { menu.findItem(it)?.isVisible = visible }
    }

    /** The callback, with the copy items hidden while copying out is not allowed. */
    fun wrap(callback: ActionMode.Callback, isCopyAllowed: () -> Boolean): ActionMode.Callback =
        object : ActionMode.Callback {
            // The wrapped callback builds the menu first, and only then are the copy items shown
            // or hidden, so the filter wins over what it set.
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean =
                callback.onCreateActionMode(mode, menu).also { showCopyItems(menu, isCopyAllowed()) }

            // isCopyAllowed is evaluated again on each prepare, so a policy change shows the next
            // time the menu is prepared.
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean =
                callback.onPrepareActionMode(mode, menu).also { showCopyItems(menu, isCopyAllowed()) }

            // Clicks and destruction pass through to the wrapped callback unchanged.
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean =
                callback.onActionItemClicked(mode, item)

            override fun onDestroyActionMode(mode: ActionMode) = callback.onDestroyActionMode(mode)
        }

    /** Whether the clipboard binder that the app's ServiceManager hands out is the hook's proxy. */
    fun isHookInstalled(): Boolean = runCatching {
        // Any failure here (class or field absent, access refused, wrong cast) makes runCatching
        // yield false.
        val serviceManager = Class.forName("android.os.ServiceManager")
        // sCache is read as a static field (null receiver) and cast to a map from service name to
        // binder.
        val cacheField = serviceManager.getDeclaredField("sCache").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val binder = (cacheField.get(null) as Map<String, IBinder>)["clipboard"]
        // A missing clipboard entry gives false; otherwise the hook counts as installed only when
        // the binder's class is a java.lang.reflect.Proxy class.
        binder != null && Proxy.isProxyClass(binder.javaClass)
    }.getOrDefault(false)
}

/** The clipboard without the user container: the legacy manager and guard. */
@Suppress("DEPRECATION")
class DefaultClipboardManager : ClipboardHookApi {
    /**
     * Pending means the legacy manager's inner clip, not the system clipboard's state.
     */
    override fun hasPendingClip(): Boolean = SCClipboardManager.hasInnerClip()

    override fun getClipData(token: Token): ClipData? = ClipboardMenus.getClipData(token)

    override fun setClipData(clipData: ClipData, token: Token) = ClipboardMenus.setClipData(clipData, token)

    override fun addClipChangedListener(listener: ClipboardManager.OnPrimaryClipChangedListener) =
        SCClipboardManager.addClipChangedListener(listener)

    override fun removeClipChangedListener(listener: ClipboardManager.OnPrimaryClipChangedListener) =
        SCClipboardManager.removeClipChangedListener(listener)

    override fun wrapActionModeCallback(callback: ActionMode.Callback): ActionMode.Callback =
        ClipboardMenus.wrap(callback) { isCopyAllowed() }

    /**
     * The style flag is ignored, so the result matches wrapActionModeCallback.
     */
    override fun wrapActionModeCallbackWithFlag(callback: ActionMode.Callback, noStyleTextCallback: Boolean?): ActionMode.Callback =
        wrapActionModeCallback(callback)

    /**
     * Copying is allowed exactly when the guard2 guard's isCopyBlocked flag is false; filterMenu
     * and the wrapped callbacks both read this.
     */
    override fun isCopyAllowed(): Boolean = !com.obralix.lark.emm.impl.clipboard.guard2.ClipboardGuard.isCopyBlocked

    override fun filterMenu(menu: Menu) = ClipboardMenus.showCopyItems(menu, isCopyAllowed())

    /**
     * Restoring shows all three copy items whatever the policy.
     */
    override fun restoreMenu(menu: Menu) = ClipboardMenus.showCopyItems(menu, true)

    override fun isHookEnabled(): Boolean = ClipboardMenus.isHookInstalled()

    override fun setScene(scene: SCClipboardScene?) = SCClipboardManager.setScene(scene)

    /**
     * The scene argument is ignored, and whichever scene is set is cleared.
     */
    override fun resetScene(scene: SCClipboardScene?) = SCClipboardManager.clearScene()
}
