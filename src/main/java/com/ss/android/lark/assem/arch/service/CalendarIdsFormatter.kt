/*
 * Forwards a Tuple5 to a five-argument observer, spread as components a to e, only when it differs
 * by equals from the previously seen tuple.
 */
package com.ss.android.lark.assem.arch.service

import com.ss.android.lark.assem.arch.extensions.Tuple5
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function5
import kotlin.jvm.internal.Ref

internal class CalendarIdsFormatter(
        private val lastValue: Ref.ObjectRef<Tuple5<Any?, Any?, Any?, Any?, Any?>>,
        private val observer: Function5<Any?, Any?, Any?, Any?, Any?, Unit>?
) : Function1<Tuple5<Any?, Any?, Any?, Any?, Any?>, Unit> {
    override fun invoke(data: Tuple5<Any?, Any?, Any?, Any?, Any?>) {
        if (data != lastValue.element) {
            observer?.invoke(data.a, data.b, data.c, data.d, data.e)
            // The tuple is stored after the call, so an observer that throws leaves the old value
            // in place, and the same tuple would be delivered again.
            lastValue.element = data
        }
    }
}
