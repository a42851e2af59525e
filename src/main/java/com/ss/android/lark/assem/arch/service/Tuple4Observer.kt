/*
 * Passes components a to d to a four-argument observer only when the incoming Tuple4 differs by
 * equals from the Ref's last value, which is then replaced. A null observer only updates the Ref.
 */
package com.ss.android.lark.assem.arch.service

import com.ss.android.lark.assem.arch.extensions.Tuple4
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Ref

internal class Tuple4Observer(
        private val lastValue: Ref.ObjectRef<Tuple4<Any?, Any?,Any?,Any?>>,
        private val observer: Function4<Any?, Any?,Any?,Any?, Unit>?
) : Function1<Tuple4<Any?, Any?,Any?,Any?>, Unit> {
    override fun invoke(data: Tuple4<Any?, Any?,Any?,Any?>) {
        if (data != lastValue.element) {
            observer?.invoke(data.a, data.b,data.c,data.d)
            lastValue.element = data
        }
    }
}
