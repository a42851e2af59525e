/*
 * Implements the AuthApi operations over a USB security-key session. create checks permission and
 * opens the session. makeCredential and getAssertion build client data, hash it and send CTAP
 * requests through the session, while sendWithPin turns a PIN from the callInputPin callback into
 * a PIN auth value whenever user verification is requested. makeCredential reuses getAssertion to
 * detect excluded credentials before registering. Each public operation wraps its work in
 * runCatching, logs any failure under its tag and returns a Result, and all share the one
 * UsbSession held for the object's lifetime.
 */
package com.bytedance.fido_sdk.api

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.bytedance.cbor.CborBytes
import com.bytedance.cbor.CborCodec
import com.bytedance.cbor.CborMap
import com.bytedance.cbor.CborText
import com.bytedance.fido_sdk.FidoLog
import com.bytedance.fido_sdk.webauthn.Base64Util
import com.bytedance.fido_sdk.webauthn.model.AssertionResult
import com.bytedance.fido_sdk.webauthn.model.ClientDataHelper
import com.bytedance.fido_sdk.webauthn.model.CollectedClientData
import com.bytedance.fido_sdk.webauthn.model.CredentialDescriptor
import com.bytedance.fido_sdk.webauthn.model.CredentialParam
import com.bytedance.fido_sdk.webauthn.model.RelyingPartyInfo
import com.bytedance.fido_sdk.webauthn.model.UserInfo2
import com.bytedance.fido_sdk.webauthn.model.response.MakeCredentialResult
import com.bytedance.fido_sdk.transports.CredentialExcludeException
import com.bytedance.fido_sdk.transports.CredentialNotFoundException
import com.bytedance.fido_sdk.transports.NoPinException
import com.bytedance.fido_sdk.transports.usb.CTAPExpression
import com.bytedance.fido_sdk.transports.usb.UsbSessionFactory
import com.bytedance.fido_sdk.transports.usb.ctap.makecredential.MakeCredentialResponse
import com.bytedance.fido_sdk.transports.usb.session.UsbSession
import kotlinx.coroutines.flow.Flow

/**
 * origin goes into every collected client data; callInputPin is suspended on to obtain a PIN,
 * receiving null on the first request and the previous CTAP error on each retry.
 */
class UsbAuthApi(
    private val origin: String,
    private val session: UsbSession,
    private val callInputPin: suspend (ex: Throwable?) -> String
) : AuthApi {
    companion object {
        /**
         * Returns a failed Result rather than throwing when permission is missing or the session
         * factory fails; the permission check runs before any session is opened, so access to the
         * device must already be granted.
         */
        suspend fun create(
            origin: String,
            callInputPin: (suspend (ex: Throwable?) -> String),
            manager: UsbManager,
            device: UsbDevice
        ): Result<UsbAuthApi> {
            val tag = "USBAuthApi.create"
            return runCatching {
                // Zero-padded four-digit lowercase hex, so a vendorId of 10 becomes 000a; the
                // result is used only in log and error text.
                val vid = String.format("%04x", device.vendorId)
                val pid = String.format("%04x", device.productId)
                val brief = "$vid:$pid"
                FidoLog.logger().info(tag, "try create usbAuthApi on device $brief")
                if (!manager.hasPermission(device)) {
                    error("no permission to $brief")
                }
                // getOrThrow rethrows the factory's failure inside runCatching, so it becomes this
                // method's failed Result.
                val ss = UsbSessionFactory.create(manager, device).getOrThrow()
                UsbAuthApi(origin, ss, callInputPin)
            }.also { result ->
                result.exceptionOrNull()?.let { e ->
                    FidoLog.logger().error("RC:$tag", "${e.javaClass.simpleName}(${e.message})", e)
                }
            }
        }
    }

    override suspend fun makeCredential(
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
    ): Result<MakeCredentialResult> {
        val tag = "USBAuthApi:mkCred"
        return runCatching {
            // A silent assertion (no presence, no verification) over the exclude list succeeds
            // only if the key already holds one of those credentials, and registration is then
            // refused with that credential's id. Any assertion failure, including
            // CredentialNotFoundException when no descriptor lists the usb transport, is dropped
            // by getOrNull and registration proceeds.
            if (excludeList.isNotEmpty()) {
                this.getAssertion(
                    relyingParty.id(),
                    challenge,
                    excludeList,
                    userPresence = false,
                    userVerification = false
                ).getOrNull()
                    ?.let { throw CredentialExcludeException(it.credentialId()) }
            }
            // The same collectedClientData is hashed for the authenticator and later serialized as
            // clientDataJSON, so both must come from this one instance.
            val collectedClientData = CollectedClientData.create(origin, challenge)
            val clientDataHash = ClientDataHelper.toBytes(collectedClientData)
            // Without verification the key is asked directly with no PIN token; if it still
            // answers with the 0x36 error, the getOrElse below falls back to the PIN flow.
            val response = if (userVerification.not()) {
                session.makeCredential(
                    clientDataHash, relyingParty,
                    user, pubKeyCredParams,
                    excludeList, pinToken = null,
                    residentKey = residentKey
                )
            } else {
                // Cached PIN status first, fetching only when none is cached; a failed fetch
                // yields null, which counts as no PIN support and raises NoPinException.
                val pinStatus = session.pinStatus() ?: session.fetchPinStatus().getOrNull()
                val canUsePin = pinStatus?.let { it.options()?.clientPin() } ?: false
                if (canUsePin.not()) throw NoPinException()
                // 0x36 (PIN required): go straight to the PIN flow below
                @Suppress("RESULT_CLASS_IN_RETURN_TYPE")
                Result.failure<MakeCredentialResponse>(CTAPExpression(0x36, false))
            }.getOrElse { error: Throwable ->
                if (error is CTAPExpression && error.code == 0x36.toByte()) {
                    FidoLog.logger().debug("USBAuthApi", "Need pin")
                    // The token from sendWithPin goes into an otherwise identical request, and a
                    // failure of this second request is not retried.
                    val pinToken = sendWithPin(clientDataHash)
                    session.makeCredential(
                        clientDataHash,
                        relyingParty,
                        user,
                        pubKeyCredParams,
                        excludeList,
                        pinToken,
                        residentKey = residentKey
                    ).getOrThrow()
                } else {
                    throw error
                }
            }
            val attestationObj = response.parsedAuthData()
            FidoLog.logger().info("USBAuthApi", attestationObj.toString())
            // A response without attested credential data throws here and is reported as a failed
            // Result.
            val attestationData = attestationObj.attestedCredentialData()!!
            val rawId = attestationData.credentialId()
            val credentialId = Base64Util.encode(rawId)
            // Rebuilds the attestation object as a CBOR map with keys authData, fmt and attStmt
            // taken from the response, then encodes it to bytes and Base64 for the result.
            val attObject = CborMap(
                listOf(
                    CborText("authData") to CborBytes(response.authData()),
                    CborText("fmt") to CborText(response.fmt()),
                    CborText("attStmt") to response.attStmt()
                )
            )
            // rawId and id both carry the same Base64 form of the credential id.
            MakeCredentialResult(
                rawId = credentialId,
                id = credentialId,
                attestationObject = MakeCredentialResult.AttestationObject(
                    attestationObject = Base64Util.encode(CborCodec.Encoder.encode(attObject)),
                    clientDataJSON = Base64Util.encode(
                        ClientDataHelper.toJson(collectedClientData)
                            .encodeToByteArray()
                    ),
                    transports = listOf("usb")
                ),
                type = "public-key"
            )
        }.also { result ->
            result.exceptionOrNull()?.let { e ->
                FidoLog.logger().error("RC:$tag", "${e.javaClass.simpleName}(${e.message})", e)
            }
        }
    }

    override suspend fun getAssertion(
        rpId: String,
        challenge: String,
        allowList: List<CredentialDescriptor>,
        userPresence: Boolean,
        userVerification: Boolean
    ): Result<AssertionResult> {
        val tag = "USBAuthApi:getA"
        return runCatching {
            val collectedClientData = CollectedClientData.createForAssertion(
                origin,
                challenge
            )
            val clientDataHash = ClientDataHelper.toBytes(collectedClientData)
            // Descriptors whose transports are null or lack usb are dropped; if none remain, or
            // the key accepts none of them, the lookup fails with CredentialNotFoundException
            // carrying the full unfiltered allowList.
            val allowUsbCred = allowList.filter { it.transports()?.contains("usb") == true }
            // Probe each USB credential silently; the first one the key accepts wins
            val pair = allowUsbCred
                .firstNotNullOfOrNull { cred ->
                    val probe = session.getAssertion(
                        clientDataHash, rpId,
                        listOf(cred), false, userVerification = false
                    )
                    // A failed probe becomes null, so the search moves on to the next credential
                    // instead of aborting.
                    runCatching {
                        probe.getOrThrow()
                    }.getOrNull()?.let { cred to it }
                } ?: throw CredentialNotFoundException(allowList)
            FidoLog.logger().info("USBAuthApi") { "credId:" + Base64Util.encode(pair.first.id()) }
            // The probe ran without user presence; when presence or verification is requested, the
            // chosen credential is asked again with presence set, and that second response
            // supplies the returned data.
            if (userPresence || userVerification) {
                val response = if (userVerification) {
                    // As in makeCredential, a missing PIN status or a false client PIN option
                    // throws NoPinException before the PIN callback is ever called.
                    var pinStatus = session.pinStatus() ?: session.fetchPinStatus().getOrNull()
                    val ok = pinStatus?.let { it.options()?.clientPin() } ?: false
                    if (ok.not()) throw NoPinException()
                    // The PIN auth is computed over the same client data hash that the assertion
                    // request carries.
                    val pinToken = sendWithPin(clientDataHash)
                    session.getAssertion(
                        clientDataHash, rpId,
                        listOf(pair.first), userPresence = true,
                        userVerification = true, pinToken
                    ).getOrThrow()
                } else {
                    session.getAssertion(
                        clientDataHash, rpId,
                        listOf(pair.first), userPresence = true,
                        userVerification = false
                    ).getOrThrow()
                }
                FidoLog.logger().info("USBAuthApi", response.credential().toString())
                AssertionResult(
                    originData = ClientDataHelper.toJson(collectedClientData),
                    credentialId = pair.first.id(),
                    userHandle = response.user()?.id(),
                    authData = response.authData(),
                    signature = response.signature(),
                )
            } else {
                // With neither flag set, the silent probe's response is returned as is, without a
                // second request to the key.
                AssertionResult(
                    originData = ClientDataHelper.toJson(collectedClientData),
                    credentialId = pair.first.id(),
                    userHandle = pair.second.user()?.id(),
                    authData = pair.second.authData(),
                    signature = pair.second.signature(),
                )
            }
        }.also { result ->
            result.exceptionOrNull()?.let { e ->
                FidoLog.logger().error("RC:$tag", "${e.javaClass.simpleName}(${e.message})", e)
            }
        }
    }

    /**
     * Same lookup the operations use: cached status, otherwise a fetch whose failure yields null.
     */
    suspend fun getPinStatus() = session.pinStatus() ?: session.fetchPinStatus().getOrNull()

    /**
     * Suspends on callInputPin, first with null and then with each 0x31 error, until
     * computePinAuth succeeds; there is no attempt limit, so the loop ends only on success, on a
     * different error or when callInputPin throws. A failing pinProtocol() is thrown at once, and
     * every error escapes to the caller's runCatching.
     */
    suspend fun sendWithPin(input: ByteArray): ByteArray {
        var result = session.pinProtocol().getOrThrow().computePinAuth(callInputPin(null), input)
        // 0x31 (PIN invalid): ask for the PIN again until it is accepted or another error occurs
        while (result.isFailure) {
            val e = result.exceptionOrNull()!!
            if (e is CTAPExpression && e.code == 0x31.toByte()) {
                result = session.pinProtocol().getOrThrow().computePinAuth(callInputPin(e), input)
            } else {
                throw e
            }
        }
        return result.getOrThrow()
    }

    /**
     * Delegates to the session, so it reports connection changes for the device this object was
     * created with.
     */
    fun observeConnected(): Flow<Boolean> = session.observeConnected()
}
