/*
 * Shows the system confirm-device-credential screen and reports the outcome through a success or a
 * failure callback. launch stores the callback pair in the static pendingCallbacks and starts the
 * activity. On a device without a secure lock, onCreate fails at once; otherwise onActivityResult
 * picks a callback by result code. Both paths clear pendingCallbacks and finish, and a second
 * launch before then replaces the first pair.
 */
package com.bytedance.fido_sdk.transports.android

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer

class LegacyUnlockKeystoreActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val keyguard = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        if (keyguard.isDeviceSecure) {
            startActivityForResult(
                keyguard.createConfirmDeviceCredentialIntent(
                    intent.getStringExtra("title").orEmpty(),
                    "${intent.getStringExtra("subTitle").orEmpty()}\n${
                        intent.getStringExtra(
                            "description"
                        ).orEmpty()
                    }".trim()
                ),
                416
            )
        } else {
            pendingCallbacks?.second?.invoke()
            pendingCallbacks = null
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 416) {
            pendingCallbacks?.apply {
                if (resultCode == Activity.RESULT_OK) {
                    first.invoke()
                } else {
                    second.invoke()
                }
            }
        }
        // Cleared and finished for any request code, so a stray result also drops the callbacks.
        pendingCallbacks = null
        finish()
    }

    override fun onStop() {
        // Delegates to the companion, which still runs super.onStop; Android throws if an
        // activity's onStop skips it.
        stopAndDispatchPreDraw(this)
    }

    /**
     * Public bridge that lets the companion reach super.onStop, which cannot be called from
     * outside the class.
     */
    fun stopSuper() {
        super.onStop()
    }

    companion object LAUNCHER {
        @JvmField
        var pendingCallbacks: Pair<() -> Unit, () -> Unit>? = null

        @JvmStatic
        fun stopAndDispatchPreDraw(activity: LegacyUnlockKeystoreActivity) {
            activity.stopSuper()
            // Flush pre-draw listeners when the transition crash optimizer is active
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (e: Throwable) {
                    }
                }
            }
        }

        fun launch(
            context: Context,
            title: String,
            subTitle: String,
            description: String,
            onSuccess: () -> Unit,
            onFailed: () -> Unit
        ) {
            pendingCallbacks = onSuccess to onFailed
            // A failed startActivity is reported through onFailed here rather than through the
            // activity.
            if (runCatching {
                    context.startActivity(
                        Intent(
                            context,
                            LegacyUnlockKeystoreActivity::class.java
                        ).apply {
                            putExtra("title", title)
                            putExtra("subTitle", subTitle)
                            putExtra("description", description)
                        }
                    )
                }.isFailure
            ) {
                onFailed.invoke()
            }
        }
    }
}
