/*
 * Listens for PUSH_SESSION_VALIDATING pushes from the Rust client and forwards each one to the
 * caller as a PushSessionEntity. registerPushSessionValidating subscribes to rustClient.on using
 * the push's raw adapter. Each event's payload passes through PassportEntityConverter before it
 * reaches the optional callback. Stream errors are only logged, and the caller is not told about
 * them.
 */
package com.ss.android.lark.integrator.passport.serviceimpl.rust.global

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.PushSessionValidatingResponse
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustEvent
import com.bytedance.lark.rustclient.api.RustEventKind
import com.ss.android.lark.integrator.passport.entity.converter.PassportEntityConverter
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.infra.base.service.BaseCommandService
import com.ss.android.lark.passport.infra.base.service.PushSessionInvalidApi
import com.ss.android.lark.passport.signinsdk_api.base.PassportCallback
import com.ss.android.lark.passport.signinsdk_api.entity.PushSessionEntity
import io.reactivex.functions.Consumer
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PushSessionInvalidService @Inject constructor(private val rustClient: RustClient) : BaseCommandService(), PushSessionInvalidApi {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Each call creates a new subscription, and nothing here stops repeated registrations. The
     * Disposable is not kept, so the listener cannot be removed through this class.
     */
    override fun registerPushSessionValidating(c: PassportCallback<PushSessionEntity>?) {
        // When PatchProxy reports the call as supported, no listener is registered.
        if (PatchProxy.proxy(arrayOf(c), this, patchRedirect, false, 212862).isSupported) {
            return
        }
        PassportLog.info(getServiceName(), "registerPushSessionValidating enter")

        prepareRetrofit()
        rustClient.on(Command.PUSH_SESSION_VALIDATING, PushSessionValidatingResponse.RAW_TYPE_ADAPTER)
                .subscribe(
                        Consumer<RustEvent<RustEventKind, PushSessionValidatingResponse>> { rustEvent ->
                            PassportLog.info(getServiceName(), "receive push Command.PUSH_SESSION_VALIDATING success")
                            // Runs once per push received. If c is null, the push is still logged
                            // and converted but then dropped.
                            c?.onResult(PassportEntityConverter.toPushSessionEntity(rustEvent.packet().payload()))
                        },
                        Consumer<Throwable> { e -> PassportLog.exception(getServiceName(), "receive push Command.PUSH_SESSION_VALIDATING fail", e) })
    }

    /**
     * Tag passed to every PassportLog call in this class.
     */
    override fun getServiceName(): String {
        return "PushSessionInvalidCommandService"
    }
}
