/*
 * Maps an AssemState to a Tuple4 of four property values read with KProperty1.get, with prop1
 * through prop4 becoming components a through d. Each property is read once per call.
 */
package com.ss.android.lark.assem.arch.service

import com.ss.android.lark.assem.arch.extensions.Tuple4
import kotlin.jvm.functions.Function1
import kotlin.reflect.KProperty1

internal class Tuple4Mapper(
        private val prop1: KProperty1<AssemState, Any?>,
        private val prop2: KProperty1<AssemState, Any?>,
        private val prop3: KProperty1<AssemState, Any?>,
        private val prop4: KProperty1<AssemState, Any?>
) : Function1<AssemState, Tuple4<Any?, Any?, Any?, Any?>> {
    override fun invoke(stateData: AssemState): Tuple4<Any?, Any?, Any?, Any?> {
        return Tuple4(prop1.get(stateData), prop2.get(stateData),prop3.get(stateData),prop4.get(stateData))
    }
}
