/*
 * Authentication failure with no data beyond its fixed message.
 */
package com.bytedance.fido_sdk.transports.android

internal class LegacyAuthError : AuthError("LegacyAuthError")
