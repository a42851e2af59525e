package com.bytedance.ee.bear.docshost

/**
 * The documents host's push flows service, bound in the docs host Koin module.
 */
interface CalendarPushFlows {
    /** Whether the signed-in user is a consumer (personal) user. */
    fun isToCUser(): Boolean
}
