package com.ss.android.lark.utils.rxjava;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Runs work on RxJava's IO scheduler, handing results to the main thread. */
public class RxScheduledExecutor {

    /** Makes a value off the main thread. */
    public interface Producer<T> {
        T produce();
    }

    /** Receives a value. */
    public interface Consumer<T> {
        void consume(T value);
    }

    /** Runs the task on the IO scheduler. */
    public static void justInIO(Runnable task) {
        Schedulers.io().scheduleDirect(task);
    }

    /**
     * Produces on the IO scheduler and hands the value (which may be null) to the consumer on the
     * main thread. An exception from the producer is logged and the consumer isn't called.
     */
    public static <T> void execInIO(Producer<T> producer, Consumer<T> consumer) {
        Observable.fromCallable(() -> new Object[]{producer.produce()})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(holder -> {
                    @SuppressWarnings("unchecked")
                    T value = (T) holder[0];
                    if (consumer != null) {
                        consumer.consume(value);
                    }
                }, error -> android.util.Log.e("RxScheduledExecutor", "execInIO failed", error));
    }
}
