package com.bytedance.ee.bear.list.ability

/** The space list's context, under the name the Kotlin lists import it by. */
typealias ListContext = com.bytedance.ee.bear.list.context.ListContext
