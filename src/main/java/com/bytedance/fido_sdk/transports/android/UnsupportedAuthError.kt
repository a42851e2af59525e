/*
 * Failure carrying the two requested enable flags, also embedded in its message.
 */
package com.bytedance.fido_sdk.transports.android

internal class UnsupportedAuthError(
    val enableStrongBio: Boolean,
    val enableDeviceCred: Boolean
) : Throwable("UnsupportedAuth[$enableStrongBio,$enableDeviceCred]")
