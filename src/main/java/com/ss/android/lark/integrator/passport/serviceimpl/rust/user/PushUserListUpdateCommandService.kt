/*
 * Subscribes to the Rust client's PUSH_USER_LIST_UPDATE command stream and turns each push into a
 * bare onSuccess signal on a callback supplied by the caller. The push body is neither parsed nor
 * forwarded. Stream errors are only logged and never reach the callback.
 */
package com.ss.android.lark.integrator.passport.serviceimpl.rust.user

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.passport.v1.PushUserListUpdateResponse
import com.bytedance.lark.rustclient.api.RustClient
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.infra.base.service.BaseCommandService
import com.ss.android.lark.passport.infra.base.service.PushUserListUpdateService
import com.ss.android.lark.passport.signinsdk_api.base.PassportCallback
import com.ss.android.lark.passportc.dwarf.UserScope
import javax.inject.Inject

@UserScope
class PushUserListUpdateCommandService @Inject constructor(private val rustClient: RustClient) : BaseCommandService(), PushUserListUpdateService {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Every call opens a new subscription on observeCommand, and the returned subscription is not
     * kept. Calling this twice therefore gives two onSuccess calls per push. A null callback still
     * subscribes, and its pushes are only logged.
     */
    override fun registerPushUserListUpdate(callback: PassportCallback<String>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(callback), this, patchRedirect, false, 212903).isSupported) {
            return
        }
        PassportLog.info(getServiceName(), "registerPushUserListUpdate enter")

        beforeExecute()

        rustClient.observeCommand(Command.PUSH_USER_LIST_UPDATE, PushUserListUpdateResponse.RAW_TYPE_ADAPTER)
            .subscribe({
                if (PatchProxy.proxy(arrayOf<Any?>(it), this,
                        patchRedirect, false, 212901).isSupported) {
                    return@subscribe
                }
                PassportLog.info(getServiceName(), "receive push Command.PUSH_USER_LIST_UPDATE success")
                callback?.onSuccess("")
            }, {
                if (PatchProxy.proxy(arrayOf<Any?>(it), this,
                        patchRedirect, false, 212902).isSupported) {
                    return@subscribe
                }
                // The callback gets no failure notice; only this log records the error.
                PassportLog.error(getServiceName(), "receive push Command.PUSH_USER_LIST_UPDATE fail", it)
            })

    }

    override fun getServiceName(): String {
        return "PushUserListUpdateCommandService"
    }

}
