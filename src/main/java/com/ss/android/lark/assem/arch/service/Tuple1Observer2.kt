/*
 * Applies the same change filter as Tuple1Observer with untyped values: the single component goes
 * to the observer only when the tuple differs from the Ref's last one, which is then replaced.
 */
package com.ss.android.lark.assem.arch.service

import com.ss.android.lark.assem.arch.extensions.Tuple1
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

internal class Tuple1Observer2(
        private val lastValue: Ref.ObjectRef<Tuple1<Any?>>,
        private val observer: Function1<Any?, Unit>?
) : Function1<Tuple1<Any?>, Unit> {
    override fun invoke(dataTuple: Tuple1<Any?>) {
        if (dataTuple != lastValue.element) {
            observer?.invoke(dataTuple.a)
            lastValue.element = dataTuple
        }
    }
}
