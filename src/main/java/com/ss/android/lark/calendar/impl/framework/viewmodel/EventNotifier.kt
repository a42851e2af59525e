package com.ss.android.lark.calendar.impl.framework.viewmodel

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

/**
 * An event that view models post and views subscribe to; a subscriber gets the events posted
 * after it subscribed.
 */
class EventNotifier<T : Any> {
    private val subject = PublishSubject.create<T>().toSerialized()

    fun post(value: T) {
        subject.onNext(value)
    }

    fun subscribe(consumer: Consumer<in T>): Disposable = subject.subscribe(consumer)

    fun asObservable(): Observable<T> = subject
}
