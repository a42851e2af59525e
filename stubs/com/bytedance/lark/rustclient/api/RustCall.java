package com.bytedance.lark.rustclient.api;

import com.norriren.framework.callback.Entity.ErrorResult;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for one request of the Rust client (the maker's own library): the raw answer R that
 * the SDK gives, turned into T. It runs once per execute or subscription: execute, sync, get and
 * getResult wait on the calling thread; the Observable forms run on an IO thread and fail with
 * the request's ErrorResult.
 */
public final class RustCall<R, T> {
    /** Turns one value into the next; a throw fails the request. */
    public interface Step<A, B> {
        B apply(A value) throws Exception;
    }

    private final Callable<R> source;
    private final Step<R, T> step;

    RustCall(Callable<R> source, Step<R, T> step) {
        this.source = source;
        this.step = step;
    }

    public <U> RustCall<R, U> map(Step<? super T, ? extends U> next) {
        return new RustCall<>(source, raw -> next.apply(step.apply(raw)));
    }

    /** The raw answer, before it is decoded. */
    public RustResponse<RustRequestType, R> get() {
        try {
            return new RustResponse<>(source.call(), null);
        } catch (Exception e) {
            return new RustResponse<>(null, toError(e));
        }
    }

    public RustResponse<RustRequestType, T> execute() {
        try {
            return new RustResponse<>(step.apply(source.call()), null);
        } catch (Exception e) {
            return new RustFailure<>(toError(e));
        }
    }

    public RustResponse<RustRequestType, T> sync() {
        return execute();
    }

    public RustResponse<RustRequestType, T> getResult() {
        return execute();
    }

    public RustCall<R, T> asCall() {
        return this;
    }

    public Observable<RustResponse<RustRequestType, T>> asObservable() {
        return Observable.fromCallable(this::executeOrThrow).subscribeOn(Schedulers.io());
    }

    public Observable<RustResponse<RustRequestType, T>> toObservable() {
        return asObservable();
    }

    public Observable<RustResponse<RustRequestType, T>> observable() {
        return asObservable();
    }

    public Observable<RustResponse<RustRequestType, T>> observe() {
        return asObservable();
    }

    public Observable<RustResponse<RustRequestType, T>> enqueue() {
        return asObservable();
    }

    public Observable<RustResponse<RustRequestType, T>> async() {
        return asObservable();
    }

    public Observable<RustResponse<RustRequestType, T>> asSource() {
        return asObservable();
    }

    public Observable<RustResponse<RustRequestType, T>> response() {
        return asObservable();
    }

    public Single<RustResponse<RustRequestType, T>> observeAsync() {
        return Single.fromCallable(this::executeOrThrow).subscribeOn(Schedulers.io());
    }

    private RustResponse<RustRequestType, T> executeOrThrow() {
        RustResponse<RustRequestType, T> response = execute();
        if (response.getError() != null) {
            throw response.getError();
        }
        return response;
    }

    private static ErrorResult toError(Exception e) {
        return e instanceof ErrorResult ? (ErrorResult) e : new ErrorResult(e.getMessage(), e);
    }
}
