package com.ss.android.lark.assem.arch.core

/** A view component, and the store of the services it can reach (null when it has none). */
interface AssemHolder {
    fun store(): AssemStore?
}
