package com.bytedance.lark.rustclient.api

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

// Stand-in for the Rust client's (the maker's own library) Kotlin helpers over its responses and
// pushes, written from their callers.

/** The results of the responses, mapped by [mapper]; a failed response ends the stream with its error. */
fun <Q, T, R> Observable<RustResponse<Q, T>>.mapResult(mapper: (T) -> R): Observable<R> =
    map { response -> RustObservables.mapResponse(response, mapper).let(RustObservables::getOrThrow) }

/** Waits for the first result; null when the stream fails or ends empty. */
fun <T : Any> Observable<T>.awaitResult(): T? =
    try {
        blockingFirst()
    } catch (e: Exception) {
        null
    }

/** Hands each push to [onReceive], and a failure to [onError]. */
fun <T> subscribePush(pushes: Observable<T>, onReceive: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    pushes.subscribe({ onReceive(it) }, { onError(it) })
