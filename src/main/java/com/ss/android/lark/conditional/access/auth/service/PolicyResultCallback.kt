/*
 * Receives a batch of auth results keyed by string identifier.
 */
package com.ss.android.lark.conditional.access.auth.service

import com.ss.android.lark.conditional.access.auth.AuthResult

interface PolicyResultCallback {
    fun onPolicyResult(results: Map<String, AuthResult>)
}
