/*
 * A parameter whose value is computed anew by calling valueBlock on every read.
 */
package com.bytedance.lark.policy.params

class LazyParam<T>(
    override val key: String,
    private val clazz: Class<T>,
    private val valueBlock: () -> T
) : ParamValue<T> {

    override val value: T
        get() = valueBlock()
}
