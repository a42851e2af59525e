package com.norriren.rucket.impl.serverimpl.annotation

import com.ss.android.lark.pb.improto.Command

/** Marks an API method as a request passed through the SDK to the server under the command. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ServerCall(val value: Command)
