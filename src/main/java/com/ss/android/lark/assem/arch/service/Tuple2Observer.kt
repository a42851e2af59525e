/*
 * Calls a two-argument observer with components a and b only when the incoming Tuple2 differs by
 * equals from the one held in the shared Ref, then stores it.
 */
package com.ss.android.lark.assem.arch.service

import com.ss.android.lark.assem.arch.extensions.Tuple2
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

internal class Tuple2Observer(
        private val lastValue: Ref.ObjectRef<Tuple2<Any?, Any?>>,
        private val observer: Function2<Any?, Any?, Unit>?
) : Function1<Tuple2<Any?, Any?>, Unit> {
    override fun invoke(data: Tuple2<Any?, Any?>) {
        if (data != lastValue.element) {
            observer?.invoke(data.a, data.b)
            lastValue.element = data
        }
    }
}
