/*
 * Base class that keeps RxJava subscriptions in one CompositeDisposable: add stores them, remove
 * disposes a single one, and clear logs and disposes all of them.
 */
package com.bytedance.ee.bear.disposable

import com.bytedance.ee.log.Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class DisposableBase {
    private val disposables = CompositeDisposable()
    private val tag = "DisposableBase#${this.javaClass}"

    open fun clear() {
        Logger.i(tag, "clear")
        disposables.clear()
    }

    fun add(disposable: Disposable?) {
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    fun remove(disposable: Disposable?) {
        if (disposable != null) {
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
            // delete only drops the entry without disposing it, so the explicit dispose above is
            // what ends the subscription.
            disposables.delete(disposable)
        }
    }
}
