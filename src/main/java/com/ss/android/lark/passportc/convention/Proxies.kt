package com.ss.android.lark.passportc.convention

/** The holder of a user-scoped instance under the names its callers give it. */
typealias PassportProxy<T> = InstanceHolder<T>

typealias ConventionProxy<T> = InstanceHolder<T>

typealias ProxyHolder<T> = InstanceHolder<T>

typealias ServiceProxy<T> = InstanceHolder<T>
