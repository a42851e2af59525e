/*
 * Maps an AssemState to a Tuple1 holding the value of its single configured property, read with
 * KProperty1.get.
 */
package com.ss.android.lark.assem.arch.service

import com.ss.android.lark.assem.arch.extensions.Tuple1
import kotlin.jvm.functions.Function1
import kotlin.reflect.KProperty1

internal class CalendarRefreshFormatter(
        private val prop1: KProperty1<AssemState, Any?>
) : Function1<AssemState, Tuple1<Any?>> {
    override fun invoke(stateData: AssemState): Tuple1<Any?> {
        return Tuple1(prop1.get(stateData))
    }
}
