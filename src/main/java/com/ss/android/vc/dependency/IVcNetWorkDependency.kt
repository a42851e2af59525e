package com.ss.android.vc.dependency

import com.ss.android.vc.net.base.RustRequester

/** The meeting module's network: request ids, the Rust engine, and the error handling of both paths. */
interface IVcNetWorkDependency : ErrorHandler, NetworkDependency {
    val rustEngine: RustRequester?

    fun generateContextId(): String
}
