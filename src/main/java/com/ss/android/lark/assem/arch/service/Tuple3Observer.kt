/*
 * Because equality is the tuple's equals, a change in any one of the three components triggers the
 * observer. A new ObjectRef holds null, so the first tuple always gets through.
 */
package com.ss.android.lark.assem.arch.service

import com.ss.android.lark.assem.arch.extensions.Tuple3
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref

/**
 * 2、observer
 * 处理Tuple3<Any?,Any?,Any?>的入参 即转为三个Any?，当Tuple3<Any?,Any?,Any?>与上一次入参不同，调用observer，并保存lastValue
 */
internal class Tuple3Observer(
        private val lastValue: Ref.ObjectRef<Tuple3<Any?, Any?,Any?>>,
        private val observer: Function3<Any?, Any?,Any?, Unit>?
) : Function1<Tuple3<Any?, Any?,Any?>, Unit> {
    override fun invoke(data: Tuple3<Any?, Any?,Any?>) {
        if (data != lastValue.element) {
            observer?.invoke(data.a, data.b,data.c)
            lastValue.element = data
        }
    }
}
