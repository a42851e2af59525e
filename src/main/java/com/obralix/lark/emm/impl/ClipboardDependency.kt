package com.obralix.lark.emm.impl

import com.obralix.lark.emm.impl.clipboard.scope.ScopeProvider
import com.obralix.lark.emm.impl.clipboard.scope.UserScope

/**
 * What the legacy clipboard classes read of the host through ClipboardManagerProvider: the user's
 * scope, under the names they ask for it (scope provider, passport dependency and state).
 */
class ClipboardDependency(private val scopeProvider: ScopeProvider) {
    fun getScopeProvider(): ScopeProvider = scopeProvider

    fun getPassportDependency(): ClipboardDependency = this

    fun getUserSwitchService(): UserScope = scopeProvider.getUserScope()

    val passportState: ClipboardDependency
        get() = this

    val user: UserScope
        get() = scopeProvider.getUserScope()

    /** The managed clipboard, under the name the web view's selection menu asks for it. */
    val clipboardManager: ClipboardDependency
        get() = this

    /**
     * Whether the clipboard policy governs selection menus: the hook is on and copying out is
     * not allowed, so menu items that would carry the text out (such as search) are left out.
     */
    fun shouldMenuControlled(): Boolean {
        val manager = ClipboardProvider.getClipboardManager()
        return manager.isHookEnabled() && !manager.isCopyAllowed()
    }
}
