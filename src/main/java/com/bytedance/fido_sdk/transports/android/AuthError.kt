/*
 * Sealed Throwable base for authentication failures; subclasses must live in this package.
 */
package com.bytedance.fido_sdk.transports.android

sealed class AuthError(msg: String) : Throwable(msg)
