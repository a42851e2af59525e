package com.bytedance.ee.bear.route

/** Extra data that goes with a route to a document page. */
open class RouteBean
