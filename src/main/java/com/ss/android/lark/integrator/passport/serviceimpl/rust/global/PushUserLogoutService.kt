/*
 * Listens for PUSH_USER_LOGOUT pushes from the Rust client and forwards each one to the caller as
 * a PushLogoutEntity. registerPushLogout subscribes to rustClient.on with the PushUserLogout
 * adapter. Each payload is converted by PassportEntityConverter and passed to the optional
 * callback. Stream errors are only logged.
 */
package com.ss.android.lark.integrator.passport.serviceimpl.rust.global

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.PushUserLogout
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustEvent
import com.bytedance.lark.rustclient.api.RustEventKind
import com.ss.android.lark.integrator.passport.entity.converter.PassportEntityConverter
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.infra.base.service.BaseCommandService
import com.ss.android.lark.passport.infra.base.service.PushLogoutApi
import com.ss.android.lark.passport.signinsdk_api.base.PassportCallback
import com.ss.android.lark.passport.signinsdk_api.entity.PushLogoutEntity
import io.reactivex.functions.Consumer
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PushUserLogoutService @Inject constructor(private val rustClient: RustClient) : BaseCommandService(), PushLogoutApi {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Each call adds another subscription, and its Disposable is not kept.
     */
    override fun registerPushLogout(c: PassportCallback<PushLogoutEntity>?) {
        // When PatchProxy reports the call as supported, no listener is registered.
        if (PatchProxy.proxy(arrayOf(c), this, patchRedirect, false, 212868).isSupported) {
            return
        }
        PassportLog.info(getServiceName(), "registerPushLogout enter")

        prepareRetrofit()
        rustClient.on(Command.PUSH_USER_LOGOUT, PushUserLogout.RAW_TYPE_ADAPTER)
                .subscribe(Consumer<RustEvent<RustEventKind, PushUserLogout>> { rustEvent ->
                    PassportLog.info(getServiceName(), "receive push Command.PUSH_USER_LOGOUT success")
                    // Runs for every logout push. With a null c, the entity is built and
                    // discarded.
                    c?.onResult(PassportEntityConverter.toPushLogoutEntity(rustEvent.packet().payload()))
                }, Consumer<Throwable> { e -> PassportLog.exception(getServiceName(), "receive push Command.PUSH_USER_LOGOUT fail", e) })
    }

    /**
     * Tag passed to every PassportLog call in this class.
     */
    override fun getServiceName(): String {
        return "PushUserLogoutCommandService"
    }
}
