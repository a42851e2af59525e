/*
 * Hosts one security key registration on a USB key. start opens the page with the session's id;
 * onCreate finds the session and its auth step, picks a key and runs makeCredential in the
 * activity's coroutine scope. askPin supplies a PIN whenever the key asks for one. The result is
 * either the credential as JSON for the auth step, or an error reported through FidoReporter,
 * which ends the session. The page finishes in every case.
 */
package com.ss.lark.android.passport.biz.feature.fido2

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbManager
import android.os.Bundle
import android.text.InputType
import android.util.Base64
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bytedance.fido_sdk.api.UsbAuthApi
import com.bytedance.fido_sdk.transports.NoPinException
import com.bytedance.fido_sdk.webauthn.model.CredentialDescriptor
import com.bytedance.fido_sdk.webauthn.model.CredentialParam
import com.bytedance.fido_sdk.webauthn.model.RelyingPartyInfo
import com.bytedance.fido_sdk.webauthn.model.UserInfo2
import com.bytedance.fido_sdk.webauthn.model.response.MakeCredentialResult
import com.ss.android.lark.jxlh.R
import com.ss.lark.android.passport.biz.feature.fido2.session.FidoSession
import com.ss.lark.android.passport.biz.feature.fido2.session.WebauthnRegisterSession
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The page where a security key answers a register session's options: the first USB key that the
 * app may use makes the credential (the user types its PIN when the key asks), and the answer goes
 * to the session's auth step. No key, or a key's failure, ends the session with its error.
 */
class FidoShellActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // find returns null for a missing id or a session that has already ended, so a stale
        // intent only closes the page.
        val session = FidoSession.find(intent.getStringExtra(KEY_SESSION)) as? WebauthnRegisterSession
        val step = session?.currentStep as? WebauthnRegisterSession.AuthStep
        // This exit ends no session; the page just closes when there is no register session
        // waiting in its auth step.
        if (session == null || step == null) {
            finish()
            return
        }
        val manager = getSystemService(Context.USB_SERVICE) as UsbManager
        // Only a device the app already has USB permission for counts; with none, the session ends
        // with ERROR_NO_KEY.
        val device = manager.deviceList.values.firstOrNull { manager.hasPermission(it) }
        if (device == null) {
            FidoReporter.report(session.context, ERROR_NO_KEY, getString(R.string.passport_fido_no_key))
            finish()
            return
        }
        val options = step.response
        // lifecycleScope cancels this work when the activity is destroyed; askPin then dismisses
        // its dialog through invokeOnCancellation.
        lifecycleScope.launch {
            // mapCatching turns a failed create and any throw from makeCredential's getOrThrow
            // into one failure. The user id is sent as its encoded bytes, and excluded credential
            // ids are decoded from base64url.
            UsbAuthApi.create(step.host, ::askPin, manager, device).mapCatching { api ->
                api.makeCredential(
                    options.challenge,
                    RelyingPartyInfo(options.rp.id, options.rp.name),
                    UserInfo2(options.user.id.encodeToByteArray(), options.user.name, options.user.displayName),
                    false,
                    true,
                    options.userVerification,
                    options.excludeCredentials.map { CredentialDescriptor(Base64.decode(it, BASE64), null) },
                    options.attestation,
                    emptyMap(),
                    options.pubKeyCredParams.map { CredentialParam(it.type, it.alg) }
                ).getOrThrow()
            }.onSuccess {
                // The auth step receives the credential as the JSON from toJson.
                step.handleAuthResult(toJson(it))
            }.onFailure {
                // If the session has already ended, FidoReporter drops this report and only logs
                // it.
                FidoReporter.report(session.context, ERROR_KEY, it.message)
            }
            // This runs after either branch, so the page always closes once the key has answered.
            finish()
        }
    }

    /** The key's PIN as the user types it (after a wrong one, the dialog says so); cancel: no PIN. */
    private suspend fun askPin(error: Throwable?): String = suspendCancellableCoroutine { cont ->
        val input = EditText(this).apply { inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD }
        // The dialog cannot be dismissed by back or by an outside tap, so only OK (the typed PIN)
        // or cancel (NoPinException) resumes the coroutine.
        val dialog = AlertDialog.Builder(this)
            .setTitle(if (error == null) R.string.passport_fido_pin else R.string.passport_fido_pin_again)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> cont.resume(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> cont.resumeWithException(NoPinException()) }
            .setCancelable(false)
            .show()
        // Without this, a cancelled coroutine would leave the dialog showing on a finishing
        // activity.
        cont.invokeOnCancellation { dialog.dismiss() }
    }

    /**
     * The JSON has the shape of a WebAuthn public key credential: id, rawId, type, and a response
     * holding the attestation object, client data and transports.
     */
    private fun toJson(result: MakeCredentialResult): String = FidoJson.gson().toJson(mapOf(
        "id" to result.id,
        "rawId" to result.rawId,
        "type" to result.type,
        "response" to mapOf(
            "attestationObject" to result.attestationObject.attestationObject,
            "clientDataJSON" to result.attestationObject.clientDataJSON,
            "transports" to result.attestationObject.transports
        )
    ))

    companion object {
        // The intent extra that carries the session's id from start to onCreate.
        private const val KEY_SESSION = "fido_session"
        // These flags select the base64url alphabet with no line breaks and no '=' padding, the
        // form WebAuthn uses for credential ids.
        private const val BASE64 = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING

        /** No security key is plugged in (or the app may not use it). */
        const val ERROR_NO_KEY = -4201

        /** The key could not make the credential. */
        const val ERROR_KEY = -4202

        @JvmStatic
        fun start(session: FidoSession) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the page is started from the application
            // context, not from an activity.
            val intent = Intent(session.appContext, FidoShellActivity::class.java)
                .putExtra(KEY_SESSION, session.context.id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            session.appContext.startActivity(intent)
        }
    }
}
