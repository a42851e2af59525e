package com.bytedance.ee.bear.lynx.impl.route

/**
 * The Lynx route factory the Lynx Koin module binds.
 */
class RouteFactoryImpl : com.bytedance.ee.bear.lynx.api.LynxRouteFactory
