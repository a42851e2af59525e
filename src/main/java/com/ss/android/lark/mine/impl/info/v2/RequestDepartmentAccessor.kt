/*
 * A property reference to ProfileInfoViewModel.requestDepartment. get casts its receiver, so any
 * other receiver type throws ClassCastException.
 */
package com.ss.android.lark.mine.impl.info.v2

import kotlin.jvm.internal.PropertyReference1Impl

object RequestDepartmentAccessor :
        PropertyReference1Impl(ProfileInfoViewModel::class.java, "requestDepartment", "getRequestDepartment()Lcom/norriren/arch/jack/Async;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ProfileInfoViewModel).requestDepartment
}
