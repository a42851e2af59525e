/*
 * Runs one user-verification step on Android and suspends the calling coroutine until it ends,
 * returning the outcome as a Result. On API 29 and lower, or when useLegacy is set, it launches
 * LegacyUnlockKeystoreActivity; otherwise it asks BiometricManager which authenticators are
 * usable, builds PromptInfo for the strongest one available and shows a BiometricPrompt.
 * startPrompt and clearPrompt share currentPrompt under the object's monitor: starting a prompt
 * cancels any earlier one still held, and each callback clears only its own prompt. Every failure
 * is logged before it is returned.
 */
package com.bytedance.fido_sdk.transports.android

import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.bytedance.fido_sdk.FidoLog
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * As a singleton, one currentPrompt is shared by all callers, so a second authenticate call
 * replaces a prompt started by the first.
 */
object BiometricAuth {
    /**
     * Guarded by this object's monitor. Holds the prompt passed to startPrompt until it finishes,
     * so that the next call can cancel it.
     */
    private var currentPrompt: BiometricPrompt? = null

    /**
     * Compares by identity so that a late callback from an older prompt cannot clear a newer one
     * that startPrompt has already stored.
     */
    private fun clearPrompt(prompt: BiometricPrompt) {
        synchronized(this) {
            if (currentPrompt === prompt) currentPrompt = null
        }
    }

    // Cancels the prompt still showing, if any, before starting the new one.
    private fun startPrompt(
        prompt: BiometricPrompt?,
        promptInfo: BiometricPrompt.PromptInfo,
        cryptoObject: BiometricPrompt.CryptoObject?
    ) {
        synchronized(this) {
            currentPrompt?.cancelAuthentication()
            currentPrompt = prompt
            if (cryptoObject == null) {
                // If prompt is null, the old prompt is still cancelled and the field is cleared,
                // but nothing is shown.
                prompt?.authenticate(promptInfo)
            } else {
                prompt?.authenticate(promptInfo, cryptoObject)
            }
        }
    }

    /**
     * Succeeds with the AuthenticationResult after a biometric or credential prompt, or with null
     * after the legacy screen; LegacyAuthError, UnsupportedAuthError and BMAuthError are caught by
     * runCatching and returned as failures.
     */
    suspend fun authenticate(
        activity: FragmentActivity,
        title: String,
        subtitle: String,
        desc: String,
        negaText: String,
        useLegacy: Boolean = false,
    ): Result<BiometricPrompt.AuthenticationResult?> {
        return runCatching {
            suspendCancellableCoroutine<BiometricPrompt.AuthenticationResult?> { cont ->
                val tag = "PlatformAuth"
                // Android 10 and lower, or callers asking for it, use the legacy keystore unlock screen.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q || useLegacy) {
                    FidoLog.Instance.get().info(tag, "useLegacy")
                    // The legacy screen gives no AuthenticationResult, so success resumes with
                    // null and any failure becomes LegacyAuthError.
                    LegacyUnlockKeystoreActivity.LAUNCHER.launch(
                        activity,
                        title,
                        subtitle,
                        desc,
                        onSuccess = { cont.resume(null) },
                        onFailed = { cont.resumeWithException(LegacyAuthError()) },
                    )
                } else {
                    val bioManager = BiometricManager.from(activity)
                    // canAuthenticate returns BIOMETRIC_SUCCESS only when the hardware exists and
                    // something is enrolled; a phone with no fingerprint enrolled but a PIN set
                    // gives false here and true for isDeviceCredentialAuth.
                    val isStrongAuth =
                        bioManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
                    val isDeviceCredentialAuth =
                        bioManager.canAuthenticate(BiometricManager.Authenticators.DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_SUCCESS
                    FidoLog.Instance.get().info(
                        tag,
                        "canAuth:strongBio($isStrongAuth),deviceCred($isDeviceCredentialAuth)",
                    )
                    if (!isDeviceCredentialAuth && !isStrongAuth) {
                        // Inside this branch both checks are false, so both arguments evaluate to
                        // true.
                        cont.resumeWithException(
                            UnsupportedAuthError(
                                Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !isDeviceCredentialAuth,
                                !isStrongAuth
                            )
                        )
                    } else {
                        val promptBuilder = BiometricPrompt.PromptInfo.Builder()
                        // The androidx builder requires negative text for a biometric-only prompt
                        // and rejects it when device credential is allowed, so negaText is set
                        // only here; a device with both fingerprint and PIN gets this branch and
                        // is not offered the PIN.
                        if (isStrongAuth) {
                            FidoLog.Instance.get().info(tag, "useStrongBio")
                            promptBuilder.setConfirmationRequired(true).setNegativeButtonText(negaText)
                                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                        } else {
                            FidoLog.Instance.get().info(tag, "useDeviceCred")
                            promptBuilder.setAllowedAuthenticators(BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                        }
                        val promptInfo =
                            promptBuilder.setTitle(title).setSubtitle(subtitle).setDescription(desc).build()
                        // lateinit lets the callback refer to the prompt it belongs to; callbacks
                        // can only fire after startPrompt calls authenticate, by which time prompt
                        // is assigned.
                        lateinit var prompt: BiometricPrompt
                        prompt = BiometricPrompt(
                            activity,
                            object : BiometricPrompt.AuthenticationCallback() {
                                // Also reached when the user taps the negative button; a
                                // non-matching biometric goes to onAuthenticationFailed, which is
                                // not overridden, so the prompt stays open.
                                override fun onAuthenticationError(resultCode: Int, errString: CharSequence) {
                                    clearPrompt(prompt)
                                    cont.resumeWithException(
                                        BMAuthError(
                                            isStrongAuth,
                                            isDeviceCredentialAuth,
                                            resultCode,
                                            errString
                                        )
                                    )
                                }

                                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                                    clearPrompt(prompt)
                                    FidoLog.Instance.get()
                                        .info(tag, "auth success, type=${result.authenticationType}")
                                    cont.resume(result)
                                }
                            })

                        // No crypto object is passed, so the result is not bound to any key.
                        startPrompt(prompt, promptInfo, null)
                    }
                }
            }
        }.onFailure {
            // Logs the exception class and message; the failed Result is still returned unchanged.
            FidoLog.Instance.get().error("RC:PlatformAuth:callDefault", "${it::class.java.simpleName}(${it.message})", it)
        }
    }
}
