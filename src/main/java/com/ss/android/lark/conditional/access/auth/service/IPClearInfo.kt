/*
 * Holds a clear flag together with an optional, mutable start timestamp.
 */
package com.ss.android.lark.conditional.access.auth.service

data class IPClearInfo(val needClear: Boolean, var initialTime: Long?) {
}
