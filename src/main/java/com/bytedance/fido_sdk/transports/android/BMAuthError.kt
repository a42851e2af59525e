/*
 * Authentication failure holding both enable flags, an error code and a message, all embedded in
 * the Throwable message.
 */
package com.bytedance.fido_sdk.transports.android

internal class BMAuthError(
    val enableStrongBio: Boolean,
    val enableDeviceCred: Boolean,
    val errCode: Int,
    val errMsg: CharSequence
) : AuthError("BMAuthError[$enableStrongBio,$enableDeviceCred,$errCode,$errMsg]")
