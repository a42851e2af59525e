package com.bytedance.ee.bear.route

import android.content.Context
import com.bytedance.ee.bear.domain.BearUrl

/**
 * Opens a document address: the route type it names, and handling it (true when it did).
 */
abstract class RouteHandler {
    abstract fun getRouteType(url: BearUrl?): String

    abstract fun handle(context: Context?, bearUrl: BearUrl, bean: RouteBean?): Boolean
}
