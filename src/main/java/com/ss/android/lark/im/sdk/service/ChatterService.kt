package com.ss.android.lark.im.sdk.service

/** The IM SDK's chatter service, under the name the user-scope modules give it. */
typealias ChatterService = IChatterService
