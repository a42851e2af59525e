package com.bytedance.lark.rustclient.api

import com.bytedance.lark.pb.basic.v1.Command
import com.squareup.wire.ProtoAdapter
import io.reactivex.Observable

/** Stand-in for the Rust client (the maker's own library): the client of the app-wide requests. */
open class GlobalRustClient : RustClient()

typealias GlobalRustService = GlobalRustClient

/** A failed response under the names the callers check it by. */
typealias CalendarPushFlows = RustFailure<*, *>

/** A response, of a request or a push. */
typealias FavoriteFragmentHost<Q, T> = RustResponse<Q, T>

/** A request under the name some callers build it by. */
typealias SecretGroup<T> = RustRequest<T>

/** What a push response is about (the push's command). */
class PushInfo private constructor()

/**
 * Stand-in for the Rust client (the maker's own library): requests, and pushes delivered as
 * responses.
 */
open class RustService(private val client: RustClient = RustClient()) {
    fun <T> request(request: RustRequest<T>) = client.send(request)

    fun <T> observePush(command: Command, adapter: ProtoAdapter<T>): Observable<RustResponse<PushInfo, T>> =
        client.observePush(command, adapter).map { RustResponse<PushInfo, T>(it, null) }
}
