package com.ss.android.lark.applogsdk.config

import com.bytedance.applog.network.c_2
import com.bytedance.applog.u

/**
 * What the analytics SDK is started with: the app id and channel, the network client, the
 * register host and the event report URLs, whether it starts at once, the user, its switches and
 * a ready URI configuration (which, when given, wins over the report URLs).
 */
class AppLogParams(
    val appId: Int,
    val channel: String,
    val networkClient: c_2?,
    val registerHost: String?,
    val reportUrls: List<String>,
    val autoStart: Boolean,
    val userUniqueId: String?,
    val autoTrack: Boolean,
    val abEnable: Boolean,
    val uriConfig: u?,
    val logEnable: Boolean
)
