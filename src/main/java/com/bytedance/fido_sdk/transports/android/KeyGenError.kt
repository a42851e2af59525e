/*
 * Gathers several throwables into one error; an empty list is accepted.
 */
package com.bytedance.fido_sdk.transports.android

internal class KeyGenError(val errors: List<Throwable>) :
    Throwable("KeyGenErr")
