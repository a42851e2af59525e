package com.bytedance.fido_sdk.api

import com.bytedance.fido_sdk.webauthn.model.AssertionResult
import com.bytedance.fido_sdk.webauthn.model.CredentialDescriptor
import com.bytedance.fido_sdk.webauthn.model.CredentialParam
import com.bytedance.fido_sdk.webauthn.model.RelyingPartyInfo
import com.bytedance.fido_sdk.webauthn.model.UserInfo2
import com.bytedance.fido_sdk.webauthn.model.response.MakeCredentialResult

/** Stand-in for the maker's FIDO SDK (its own library): an authenticator's WebAuthn operations. */
interface AuthApi {
    suspend fun makeCredential(
        challenge: String,
        relyingParty: RelyingPartyInfo,
        user: UserInfo2,
        residentKey: Boolean,
        userPresence: Boolean,
        userVerification: Boolean,
        excludeList: List<CredentialDescriptor>,
        attestation: String,
        extensions: Map<String, String>,
        pubKeyCredParams: List<CredentialParam>
    ): Result<MakeCredentialResult>

    suspend fun getAssertion(
        rpId: String,
        challenge: String,
        allowList: List<CredentialDescriptor>,
        userPresence: Boolean,
        userVerification: Boolean
    ): Result<AssertionResult>
}
