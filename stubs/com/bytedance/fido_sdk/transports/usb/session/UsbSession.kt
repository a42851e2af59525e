package com.bytedance.fido_sdk.transports.usb.session

import com.bytedance.fido_sdk.transports.usb.ctap.makecredential.MakeCredentialResponse
import com.bytedance.fido_sdk.webauthn.model.CredentialDescriptor
import com.bytedance.fido_sdk.webauthn.model.CredentialParam
import com.bytedance.fido_sdk.webauthn.model.RelyingPartyInfo
import com.bytedance.fido_sdk.webauthn.model.UserInfo2
import kotlinx.coroutines.flow.Flow

/** Stand-in for the maker's FIDO SDK (its own library): a CTAP2 session with one USB security key. */
interface UsbSession {
    interface Options {
        fun clientPin(): Boolean
    }

    interface PinStatus {
        fun options(): Options?
    }

    interface PinProtocol {
        fun computePinAuth(pin: String, input: ByteArray): Result<ByteArray>
    }

    interface User {
        fun id(): ByteArray
    }

    interface GetAssertionResponse {
        fun user(): User?

        fun authData(): ByteArray

        fun signature(): ByteArray

        fun credential(): CredentialDescriptor?
    }

    fun pinStatus(): PinStatus?

    suspend fun fetchPinStatus(): Result<PinStatus>

    suspend fun pinProtocol(): Result<PinProtocol>

    suspend fun makeCredential(
        clientDataHash: ByteArray,
        relyingParty: RelyingPartyInfo,
        user: UserInfo2,
        pubKeyCredParams: List<CredentialParam>,
        excludeList: List<CredentialDescriptor>,
        pinToken: ByteArray?,
        residentKey: Boolean
    ): Result<MakeCredentialResponse>

    suspend fun getAssertion(
        clientDataHash: ByteArray,
        rpId: String,
        allowList: List<CredentialDescriptor>,
        userPresence: Boolean,
        userVerification: Boolean,
        pinToken: ByteArray? = null
    ): Result<GetAssertionResponse>

    fun observeConnected(): Flow<Boolean>
}
