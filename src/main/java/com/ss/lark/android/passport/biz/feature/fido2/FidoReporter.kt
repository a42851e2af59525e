package com.ss.lark.android.passport.biz.feature.fido2

import android.app.KeyguardManager
import android.content.Context
import com.ss.android.lark.log.Log
import com.ss.lark.android.passport.biz.feature.fido2.session.FidoSession
import com.ss.lark.android.passport.biz.feature.fido2.session.WebauthnRegisterSession

/** Ends a security key session with its result (0: success) and hands the result to its owner. */
object FidoReporter {
    private const val TAG = "FidoReporter"

    /** Whether the device has a screen lock, which a key stored on it needs. */
    @JvmStatic
    fun isLockScreenSet(context: Context): Boolean =
        (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isDeviceSecure

    @JvmStatic
    @JvmOverloads
    fun report(context: FidoSession.SessionContext, code: Int, message: String? = "") {
        val sessionCase = FidoSession.SessionCase(code, message.orEmpty())
        val session = context.session
        if (!session.end(sessionCase)) {
            Log.i(TAG, "session $context had ended, drop $sessionCase")
            return
        }
        if (session is WebauthnRegisterSession) {
            session.callback(session, sessionCase)
        }
    }
}
