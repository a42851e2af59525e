package com.ss.android.lark.inv.export.api

/**
 * How the invited tenant connects with the inviting one; value is the number the server knows.
 */
enum class ConnectType(val value: Int) {
    Default(0)
}
