/*
 * Wraps the values of two AssemState properties into a Tuple2, reading each once per call with
 * KProperty1.get, prop1 into a and prop2 into b.
 */
package com.ss.android.lark.assem.arch.service

import com.ss.android.lark.assem.arch.extensions.Tuple2
import kotlin.jvm.functions.Function1
import kotlin.reflect.KProperty1

internal class Tuple2Mapper3(
        private val prop1: KProperty1<AssemState, Any?>,
        private val prop2: KProperty1<AssemState, Any?>
) : Function1<AssemState, Tuple2<Any?, Any?>> {
    override fun invoke(stateData: AssemState): Tuple2<Any?, Any?> {
        return Tuple2(prop1.get(stateData), prop2.get(stateData))
    }
}
