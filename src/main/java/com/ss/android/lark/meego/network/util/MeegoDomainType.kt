package com.ss.android.lark.meego.network.util

/** Which Meego server domain requests go to: the default, the internal one, or the project one. */
enum class MeegoDomainType {
    DEFAULT,
    BYTEDANCE,
    PROJECT
}
