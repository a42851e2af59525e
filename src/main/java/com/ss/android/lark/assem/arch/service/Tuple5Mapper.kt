/*
 * Maps an AssemState to a Tuple5 of five property values, reading prop1 through prop5 in order as
 * components a through e. Its output has the same tuple type that CalendarIdsFormatter accepts.
 */
package com.ss.android.lark.assem.arch.service

import com.ss.android.lark.assem.arch.extensions.Tuple5
import kotlin.jvm.functions.Function1
import kotlin.reflect.KProperty1

internal class Tuple5Mapper(
        private val prop1: KProperty1<AssemState, Any?>,
        private val prop2: KProperty1<AssemState, Any?>,
        private val prop3: KProperty1<AssemState, Any?>,
        private val prop4: KProperty1<AssemState, Any?>,
        private val prop5: KProperty1<AssemState, Any?>
) : Function1<AssemState, Tuple5<Any?, Any?, Any?, Any?,Any?>> {
    override fun invoke(stateData: AssemState): Tuple5<Any?, Any?, Any?, Any?, Any?> {
        return Tuple5(prop1.get(stateData), prop2.get(stateData),prop3.get(stateData),prop4.get(stateData),prop5.get(stateData))
    }
}
