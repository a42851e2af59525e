/*
 * Reads two properties of an AssemState, prop1 then prop2, and returns their values as components
 * a and b of a Tuple2.
 */
package com.ss.android.lark.assem.arch.service

import com.ss.android.lark.assem.arch.extensions.Tuple2
import kotlin.jvm.functions.Function1
import kotlin.reflect.KProperty1

internal class Tuple2Mapper(
        private val prop1: KProperty1<AssemState, Any?>,
        private val prop2: KProperty1<AssemState, Any?>
) : Function1<AssemState, Tuple2<Any?, Any?>> {
    override fun invoke(stateData: AssemState): Tuple2<Any?, Any?> {
        return Tuple2(prop1.get(stateData), prop2.get(stateData))
    }
}
