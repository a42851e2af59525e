/*
 * Equality uses the tuple's equals. Because lastValue starts null in selectSubscribeService, the
 * first value always reaches the observer, and a null observer still updates lastValue.
 */
package com.ss.android.lark.assem.arch.service

import com.ss.android.lark.assem.arch.extensions.Tuple1
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * 2、处理Tuple1<A>的入参 即转为A，当Tuple1<A>与上一次入参不同，调用observer，并保存lastValue
 */
internal class Tuple1Observer<A>(
        private val lastValue: Ref.ObjectRef<Tuple1<A>>,
        private val observer: ((A) -> Unit)?
) : Function1<Tuple1<A>, Unit> {
    override fun invoke(dataTuple: Tuple1<A>) {
        if (dataTuple != lastValue.element) {
            observer?.invoke(dataTuple.a)
            lastValue.element = dataTuple
        }
    }
}
