/*
 * A named parameter whose value may be fixed or computed on each read, as LazyParam does.
 */
package com.bytedance.lark.policy.params

interface ParamValue<T> {

    val key: String

    val value: T
}
