/*
 * Declares four boolean checks that calendar code queries, answered by an implementation such as
 * CalendarFeatureGateImpl.
 */
package com.ss.android.lark.calendar.impl.framework.usercomponent

interface CalendarFeatureGate {
    fun isWebviewPreloadEnabled(): Boolean

    fun isWebinarEditEnabled(): Boolean

    fun isExchangeImportEnabled(): Boolean

    fun isMyAIScanRoomsEnabled(): Boolean
}
