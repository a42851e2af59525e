package com.ss.android.lark.assem.arch.reused

/** A host of reused view components; it also is their LifecycleOwner and service provider. */
interface ReusedHost
