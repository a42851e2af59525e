/*
 * Wraps a per-session ClipboardScenes implementation behind the same interface and forwards every
 * call to it unchanged. The default proxy is built at construction. It locates ClipboardScenes in
 * the accessor entry for the current passport session, or for SessionDefaults.fallback() when
 * there is none. The delegate field is then taken from proxy.get(). As a StateListenerBase it
 * receives onUserTransition, which locates the instance for the new session and passes it to
 * proxy.update. No forwarding method adds logic of its own, so return values, nulls and exceptions
 * all come straight from the delegate.
 */
package com.obralix.lark.emm.impl.clipboard.manager

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager.OnPrimaryClipChangedListener
import com.bytedance.covode.number.Covode
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.SessionDefaults
import com.ss.android.lark.passportc.convention.ConventionProxy
import com.ss.android.lark.passportc.convention.base.StateListenerBase
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.entity.SecretGroup
import com.ss.android.lark.passportc.internal.PassportAccessor
import com.obralix.lark.emm.impl.clipboard.SCClipboardScene
import com.obralix.lark.emm.impl.clipboard.manager2.ClipboardScenes
import javax.inject.Inject

/**
 * Decorator class for ClipboardScenes, that can switch delegation when User Changes.
 */
class PassportClipboardManager @Inject constructor(
    passport: PassportContext,
    private val dependencies: PassportAccessor,
    private val proxy: ConventionProxy<ClipboardScenes> =
        ConventionProxy(
            DependencyLocator.locate(
                dependencies[passport.session ?: SessionDefaults.fallback()],
                ClipboardScenes::class.java
            ),
            ClipboardScenes::class.java
        )
) : StateListenerBase(passport), ClipboardScenes {

    /**
     * Read once at construction. Every overridden method below calls through this reference rather
     * than calling proxy.get() again.
     */
    private val delegate: ClipboardScenes = proxy.get()

    /**
     * A null new group, or one whose session is null, falls back to SessionDefaults.fallback(),
     * the same rule the constructor default uses.
     */
    override fun onUserTransition(old: SecretGroup?, new: SecretGroup?) {
        val effective = new?.session ?: SessionDefaults.fallback()
        proxy.update(DependencyLocator.locate(dependencies[effective], ClipboardScenes::class.java))
    }

    override fun queryAuditPermission(permission: Int): Int {
        return delegate.queryAuditPermission(permission)
    }

    override fun addPrimaryClipListener(listener: OnPrimaryClipChangedListener?) {
        delegate.addPrimaryClipListener(listener)
    }

    override fun countClipItems(data: ClipData?): Int {
        return delegate.countClipItems(data)
    }

    override fun clear() {
        delegate.clear()
    }

    override fun getPrimaryClip(): ClipData? {
        return delegate.getPrimaryClip()
    }

    override fun removePrimaryClipListener(listener: OnPrimaryClipChangedListener?) {
        delegate.removePrimaryClipListener(listener)
    }

    override fun setScene(scene: SCClipboardScene?) {
        return delegate.setScene(scene)
    }

    override fun getPasteCount(): Int {
        return delegate.getPasteCount()
    }

    override fun startListening() {
        delegate.startListening()
    }

    override fun stopListening() {
        delegate.stopListening()
    }

    override fun hasPrimaryClip(): Boolean {
        return delegate.hasPrimaryClip()
    }

    override fun setPrimaryClip(clipData: ClipData) {
        delegate.setPrimaryClip(clipData)
    }

    override fun getPrimaryClipDescription(): ClipDescription? {
        return delegate.getPrimaryClipDescription()
    }

    override fun setPrimaryClipSilently(clipData: ClipData) {
        delegate.setPrimaryClipSilently(clipData)
    }

    companion object {
        init {
            // Runs once when the companion is initialized and records this class index with
            // Covode.
            Covode.recordClassIndex(169321)
        }
    }
}
