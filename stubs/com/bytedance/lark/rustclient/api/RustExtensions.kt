package com.bytedance.lark.rustclient.api

import com.norriren.framework.callback.Entity.ErrorResult
import io.reactivex.Observable

/*
 * Stand-in for the Rust client's Kotlin helpers (the maker's own library): read a request's
 * decoded response, or see its error and get null.
 */

/** Waits for the request's answer; on an error onError sees it and the result is null. */
fun <Q, T> Observable<RustResponse<Q, T>>.awaitOrNull(onError: (ErrorResult) -> Unit): T? =
    try {
        blockingFirst().result
    } catch (e: Throwable) {
        onError(e as? ErrorResult ?: ErrorResult(e.message, e as? Exception))
        null
    }

/** The decoded response; on an error onError sees it and the result is null. */
fun <Q, T> RustResponse<Q, T>.dataOrNull(onError: (ErrorResult) -> Unit): T? =
    RustObservables.resultOrNull(this, onError)

/** The single's value as a stream of one (the single's own toObservable). */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun <T> io.reactivex.Single<T>.toObservable(): Observable<T> = this.toObservable()
