package com.ss.android.lark.o.a

/**
 * The feature gates of the current user, under the name that some callers give them.
 */
typealias ChatWindowHost = com.ss.android.lark.featuregatingapi.service.ChatWindowHost
