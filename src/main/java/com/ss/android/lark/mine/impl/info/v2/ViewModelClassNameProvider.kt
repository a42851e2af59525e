/*
 * Function object that returns the JVM class name of the given view model class.
 */
package com.ss.android.lark.mine.impl.info.v2

import kotlin.reflect.KClass

class ViewModelClassNameProvider(
    private val viewModelClass: KClass<*>
) : () -> String {

    override fun invoke(): String = viewModelClass.java.name
}
