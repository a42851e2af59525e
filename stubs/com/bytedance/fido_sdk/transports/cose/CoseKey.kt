package com.bytedance.fido_sdk.transports.cose

/** Stand-in for the maker's FIDO SDK (its own library): a public key in COSE form (RFC 8152). */
abstract class CoseKey(val alg: Int)

/** An EC2 key: its curve and the point's coordinates. */
class EcCoseKey(alg: Int, val curve: Int, val x: ByteArray, val y: ByteArray) : CoseKey(alg)
