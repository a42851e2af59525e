/*
 * Builds a Tuple1 from one typed property of the state. selectSubscribeService pairs it with
 * Tuple1Observer when subscribing.
 */
package com.ss.android.lark.assem.arch.service

import com.ss.android.lark.assem.arch.extensions.Tuple1
import kotlin.jvm.functions.Function1
import kotlin.reflect.KProperty1

/**
 *  1、入参是 AssemState ； 出参是 Tuple1<A>
 */
internal class Tuple1Mapper<DATA : AssemState, A>(
        private val prop1: KProperty1<DATA, A>
) : Function1<DATA, Tuple1<A>> {
    override fun invoke(stateData: DATA): Tuple1<A> {
        return Tuple1(prop1.get(stateData))
    }
}
