/*
 * Implements the process-wide clipboard manager by forwarding the clipboard and scene calls to a
 * delegate found through DependencyLocator, and adds the audit decisions on top. Construction
 * registers the instance as a passport listener, so each user transition forces a clipboard-change
 * report from the system clipboard. isAuditAllowed checks exemption, login state, AuditManager
 * readiness and the delegate's permission code in that order. shouldIntercept builds on
 * isAuditAllowed and adds the whitelist check. getSetTo and getCopyFrom keep their interface
 * defaults, which reach the delegate through the overridden getPasteCount and countClipItems.
 */
package com.obralix.lark.emm.impl.clipboard.manager2

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import com.ss.android.lark.audit.AuditManager
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportListener
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.entity.PassportState
import com.ss.android.lark.passportc.entity.PassportUser
import com.ss.android.lark.passportc.entity.UserState
import com.ss.android.lark.utils.LarkContext
import com.obralix.lark.emm.impl.clipboard.SCClipboardScene
import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfigHolder
import com.obralix.lark.emm.impl.clipboard.helper.ClipboardReporter
import javax.inject.Inject

class ClipboardManagerImpl @Inject constructor(override val passport: PassportContext) : PassportListener, GlobalClipboardManager {
    /**
     * Resolved from the application once, at construction, rather than injected; every forwarding
     * method below uses this same instance.
     */
    private val delegate: ClipboardScenes = DependencyLocator.locate(LarkContext.getApplication(), ClipboardScenes::class.java)
    init {
        // Runs after delegate is assigned, so a callback arriving during registration already has
        // a delegate; without this registration onUserTransition is never called.
        passport.addListener(this)
    }
    override fun queryAuditPermission(auditPermission: Int): Int = delegate.queryAuditPermission(auditPermission)
    override fun addPrimaryClipListener(listener: ClipboardManager.OnPrimaryClipChangedListener?) = delegate.addPrimaryClipListener(listener)
    /**
     * Reports on every transition, whatever the new state or user, after the default listener
     * handling in super.
     */
    override fun onUserTransition(user: PassportUser?, currentState: PassportState) {
        super.onUserTransition(user, currentState)
        val clipboardManager = LarkContext.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        ClipboardReporter.forceReportClipChanged(clipboardManager)
    }

    override fun setScene(scene: SCClipboardScene?) = delegate.setScene(scene)
    override fun getPasteCount(): Int = delegate.getPasteCount()
    override fun removePrimaryClipListener(listener: ClipboardManager.OnPrimaryClipChangedListener?) = delegate.removePrimaryClipListener(listener)
    override fun clear() = delegate.clear()
    override fun startListening() = delegate.startListening()
    override fun stopListening() = delegate.stopListening()
    override fun countClipItems(clip: ClipData?) = delegate.countClipItems(clip)
    override fun getPrimaryClip(): ClipData? = delegate.getPrimaryClip()
    override fun setPrimaryClip(clipData: ClipData) = delegate.setPrimaryClip(clipData)
    override fun hasPrimaryClip(): Boolean = delegate.hasPrimaryClip()
    override fun getPrimaryClipDescription(): ClipDescription? = delegate.getPrimaryClipDescription()
    override fun setPrimaryClipSilently(clipData: ClipData) = delegate.setPrimaryClipSilently(clipData)

    override fun init() {
        ScsConfigHolder.scsLogger.info(TAG, "SCClipboardGlobalManager init")
    }

    /**
     * Returns true only when every gate passes. For example, an exempt device gets false even when
     * the user is online and the permission would allow audit. Each non-exempt refusal is logged.
     */
    override fun isAuditAllowed(): Boolean {
        if (ScsConfigHolder.emmHelper.isExempt()) {
            return false
        }
        // 判断是否登录
        if (passport.state.user.userState != UserState.ONLINE) {
            ScsConfigHolder.scsLogger.info(TAG, "user not login")
            return false
        }
        if (!AuditManager.isInit()) {
            ScsConfigHolder.scsLogger.info(TAG, "AuditManager not init")
            return false
        }
        // The raw authority result is logged, then handed to the delegate to translate. Only a
        // translated code of 1 allows audit; any other code refuses it.
        val auditPermission = AuditManager.getInstance().checkAuthority(21)
        ScsConfigHolder.scsLogger.info(TAG, "auditPermission: $auditPermission")
        val code = queryAuditPermission(auditPermission)
        return code == 1
    }

    /**
     * Intercepts only when audit is allowed and the setting is not whitelisted. For example, audit
     * allowed but whitelisted gives false, and audit refused gives false without checking the
     * whitelist.
     */
    override fun shouldIntercept(): Boolean {
        if (!isAuditAllowed()) return false
        return !ScsConfigHolder.setting.isWhitelisted()
    }

    companion object {
        /**
         * Same tag as ClipboardTipsManager, so logs from both classes group together.
         */
        private const val TAG = "SCClipboardManager_US"
    }
}
