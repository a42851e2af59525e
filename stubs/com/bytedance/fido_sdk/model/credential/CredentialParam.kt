package com.bytedance.fido_sdk.model.credential

/** Stand-in for the maker's FIDO SDK (its own library): a key type and COSE algorithm asked for. */
data class CredentialParam(val type: String, val alg: Int)
