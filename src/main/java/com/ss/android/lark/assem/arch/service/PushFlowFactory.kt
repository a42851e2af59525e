/*
 * Passes the single component of a Tuple1 to the observer only when the tuple differs by equals
 * from the last one stored in the shared Ref. The observer may be null, in which case only the Ref
 * is updated.
 */
package com.ss.android.lark.assem.arch.service

import com.ss.android.lark.assem.arch.extensions.Tuple1
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

internal class PushFlowFactory(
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
