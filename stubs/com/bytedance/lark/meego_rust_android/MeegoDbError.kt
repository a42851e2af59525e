package com.bytedance.lark.meego_rust_android

import meego_rust.proto.DbError

/**
 * Stand-in for the uniffi bindings of the Meego Rust library: the error that its database calls
 * (key-value store, user tracks) report, with the Rust side's code and message.
 */
class MeegoDbError(val code: Int, message: String) : Exception(message)

/** The error that a decoded proto error describes. */
fun DbError?.map(): MeegoDbError = MeegoDbError(this?.code ?: -1, this?.message ?: "unknown error")
