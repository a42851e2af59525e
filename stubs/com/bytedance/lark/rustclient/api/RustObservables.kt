package com.bytedance.lark.rustclient.api

import com.norriren.framework.callback.Entity.ErrorResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable

/**
 * Stand-in for the Rust client's Rx helpers (the maker's own library). The request streams of
 * RustCall already fail with the request's ErrorResult, so the wrapping helpers (wrap, from,
 * toObservable, toResponse, toResponseObservable, newBuilder, mapResult) hand the stream on as it
 * is.
 */
object RustObservables {
    @JvmStatic
    fun <T> wrap(source: ObservableSource<T>): Observable<T> = Observable.wrap(source)

    @JvmStatic
    fun <T> from(source: ObservableSource<T>): Observable<T> = Observable.wrap(source)

    @JvmStatic
    fun <T> toObservable(source: ObservableSource<T>): Observable<T> = Observable.wrap(source)

    @JvmStatic
    fun <T> toResponse(source: ObservableSource<T>): Observable<T> = Observable.wrap(source)

    @JvmStatic
    fun <T> toResponseObservable(source: ObservableSource<T>): Observable<T> = Observable.wrap(source)

    @JvmStatic
    fun <T> newBuilder(source: ObservableSource<T>): Observable<T> = Observable.wrap(source)

    @JvmStatic
    fun <T> mapResult(source: ObservableSource<T>): Observable<T> = Observable.wrap(source)

    /** The response, or the request's error thrown. */
    @JvmStatic
    fun <Q, T> getOrThrow(response: RustResponse<Q, T>): T {
        response.error?.let { throw it }
        return response.result
    }

    /** The response, or null when the request failed. */
    @JvmStatic
    fun <Q, T> parseResponse(response: RustResponse<Q, T>): T? =
        if (response.error != null) null else response.result

    /** The response, or null after onError has seen the request's error. */
    @JvmStatic
    fun <Q, T> resultOrNull(response: RustResponse<Q, T>, onError: (ErrorResult) -> Unit): T? {
        val error = response.error ?: return response.result
        onError(error)
        return null
    }

    /** Maps a successful response; an error is kept as it is. */
    @JvmStatic
    fun <Q, T, R> mapResponse(response: RustResponse<Q, T>, mapper: (T) -> R): RustResponse<Q, R> {
        val error = response.error
        return if (error != null) RustResponse(null, error) else RustResponse(mapper(response.result), null)
    }

    @JvmStatic
    fun <R, T, U> map(call: RustCall<R, T>, mapper: (T) -> U): RustCall<R, U> = call.map { mapper(it) }

    @JvmStatic
    fun <T> subscribe(source: Observable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        source.subscribe({ onNext(it) }, { onError(it) })
}
