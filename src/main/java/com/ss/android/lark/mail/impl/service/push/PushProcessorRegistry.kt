package com.ss.android.lark.mail.impl.service.push

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailGetClientKvCacheResponse
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.mail.impl.service.MailPushDispatcher
import com.ss.android.lark.mail.userscope.MailUserScopeHolder

/**
 * Registers the pushes that no mail processor class stands for: changes of the client's
 * key-value cache, which the SDK shares between the user's accounts.
 */
object PushProcessorRegistry {
    @JvmStatic
    fun register() {
        MailUserScopeHolder.get().register(KvCacheChangeProcessor())
    }

    private class KvCacheChangeProcessor : BasePushProcessor<MailGetClientKvCacheResponse>() {
        override fun getCommand(): Command = Command.MAIL_PUSH_CLIENT_KV_CACHE_CHANGE

        @Suppress("UNCHECKED_CAST")
        override fun getAdapter(): ProtoAdapter<MailGetClientKvCacheResponse> =
            MailGetClientKvCacheResponse.ADAPTER as ProtoAdapter<MailGetClientKvCacheResponse>

        override fun onPush(response: MailGetClientKvCacheResponse?) {
            response ?: return
            MailPushDispatcher.getInstance().dispatch(response)
        }
    }
}
