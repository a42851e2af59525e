/*
 * Reads the three state properties in order, prop1, prop2, prop3, each once per call with
 * KProperty1.get, and places them as components a, b and c. Null values pass through unchanged.
 */
package com.ss.android.lark.assem.arch.service

import com.ss.android.lark.assem.arch.extensions.Tuple3
import kotlin.jvm.functions.Function1
import kotlin.reflect.KProperty1

/**
 *  1、入参是 AssemState ； 出参是 Tuple3<Any?, Any?, Any?>
 */
internal class Tuple3Mapper(
        private val prop1: KProperty1<AssemState, Any?>,
        private val prop2: KProperty1<AssemState, Any?>,
        private val prop3: KProperty1<AssemState, Any?>
) : Function1<AssemState, Tuple3<Any?, Any?, Any?>> {
    override fun invoke(stateData: AssemState): Tuple3<Any?, Any?, Any?> {
        return Tuple3(prop1.get(stateData), prop2.get(stateData),prop3.get(stateData))
    }
}
