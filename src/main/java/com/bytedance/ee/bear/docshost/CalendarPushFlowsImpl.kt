package com.bytedance.ee.bear.docshost

/**
 * The push flows service the docs host Koin module binds.
 */
class CalendarPushFlowsImpl : CalendarPushFlows
