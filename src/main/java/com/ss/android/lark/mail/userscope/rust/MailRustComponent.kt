package com.ss.android.lark.mail.userscope.rust

import com.bytedance.lark.pb.basic.v1.Command
import com.norriren.framework.callback.IGetDataCallback
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.mail.impl.service.push.BasePushProcessor
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.internal.PassportAccessor
import com.ss.android.lark.sdk.PushCenter
import com.ss.android.lark.sdk.RequestOptions
import com.ss.android.lark.sdk.SdkSender

/**
 * The mail user's channel to the Rust SDK: requests go out through SdkSender, and push processors
 * are registered with the PushCenter for their commands.
 */
class MailRustComponent(val account: PassportContext?, val user: PassportAccessor?) {

    /** Sends and waits; an error gives null. */
    fun <T> send(command: Command, builder: Message.Builder<*, *>, adapter: ProtoAdapter<T>): T? {
        return SdkSender.syncSendMayError(command, builder) { adapter.decode(it) }.result
    }

    /** Sends on the SDK's threads; the callback is told there. */
    fun <T> send(
        command: Command,
        builder: Message.Builder<*, *>,
        callback: IGetDataCallback<T>,
        adapter: ProtoAdapter<T>,
        options: RequestOptions
    ) {
        SdkSender.asynSendRequestNonWrap(command, builder, callback) { adapter.decode(it) }
    }

    /** Sends a request that passes through the gateway to the server. */
    fun <T> send(
        command: com.ss.android.lark.pb.improto.Command,
        builder: Message.Builder<*, *>,
        callback: IGetDataCallback<T>,
        adapter: ProtoAdapter<T>,
        options: RequestOptions
    ) {
        SdkSender.sendPassThroughRequest(command, builder, callback) { adapter.decode(it) }
    }

    fun register(processor: BasePushProcessor<*>) {
        PushCenter.getInstance().registerPush(processor.getCommand()) { data, _, fromServerPipe, _ ->
            processor.dispatch(data, fromServerPipe)
        }
    }
}
