package com.ss.android.lark.assem.arch.extensions

/** One selected value of a state, compared by equals. */
data class Tuple1<A>(val a: A)

data class Tuple2<A, B>(val a: A, val b: B)

data class Tuple3<A, B, C>(val a: A, val b: B, val c: C)

data class Tuple4<A, B, C, D>(val a: A, val b: B, val c: C, val d: D)

data class Tuple5<A, B, C, D, E>(val a: A, val b: B, val c: C, val d: D, val e: E)
