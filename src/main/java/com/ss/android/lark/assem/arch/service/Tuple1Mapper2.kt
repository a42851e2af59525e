/*
 * An untyped variant of Tuple1Mapper: it reads one property of an AssemState and wraps the value,
 * possibly null, in a Tuple1.
 */
package com.ss.android.lark.assem.arch.service

import com.ss.android.lark.assem.arch.extensions.Tuple1
import kotlin.jvm.functions.Function1
import kotlin.reflect.KProperty1

internal class Tuple1Mapper2(
        private val prop1: KProperty1<AssemState, Any?>
) : Function1<AssemState, Tuple1<Any?>> {
    override fun invoke(stateData: AssemState): Tuple1<Any?> {
        return Tuple1(prop1.get(stateData))
    }
}
