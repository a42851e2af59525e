package com.ss.android.lark.calendar.impl.framework.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Binds event subscriptions to a lifecycle: an event reaches the consumer only while the owner is
 * at least at the given state (on the main thread, as it touches views), and the subscription
 * ends when the owner is destroyed.
 */
object LifecycleBinder {
    fun <T : Any> bind(notifier: EventNotifier<T>, owner: LifecycleOwner, state: Lifecycle.State, consumer: Consumer<in T>): Disposable {
        val disposable = notifier.asObservable().observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (owner.lifecycle.currentState.isAtLeast(state)) consumer.accept(it)
        }
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposable.dispose()
                    source.lifecycle.removeObserver(this)
                }
            }
        })
        return disposable
    }

    fun addTo(disposable: Disposable, disposables: CompositeDisposable) {
        disposables.add(disposable)
    }
}

fun <T : Any> EventNotifier<T>.subscribeWithLifecycle(owner: LifecycleOwner, state: Lifecycle.State, consumer: Consumer<in T>): Disposable =
    LifecycleBinder.bind(this, owner, state, consumer)
