package com.bytedance.ee.bear.lark.router

import android.content.Context
import android.os.Bundle

/**
 * The host's router for addresses given without their scheme.
 */
interface UrlRouter {
    fun canHandle(url: String): Boolean

    fun route(context: Context, url: String, extras: Bundle?): Boolean
}
