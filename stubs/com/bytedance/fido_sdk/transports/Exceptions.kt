package com.bytedance.fido_sdk.transports

import com.bytedance.fido_sdk.webauthn.model.CredentialDescriptor

/** Stand-in for the maker's FIDO SDK (its own library): why a security key refused a request. */
class CredentialExcludeException(val credentialId: ByteArray) : Exception("CredentialExclude")

class CredentialNotFoundException(val allowList: List<CredentialDescriptor>) : Exception("CredentialNotFound")

class NoPinException : Exception("NoPin")
