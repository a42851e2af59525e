/*
 * Answers each CalendarFeatureGate query by reading one fixed key from the injected
 * ChatWindowHost. It logs the result with extra info from CalendarDependencies and then returns
 * it. Every call reads the value again, and nothing is cached.
 */
package com.ss.android.lark.calendar.impl.framework.usercomponent

import com.ss.android.lark.calendar.dependency.CalendarDependencies
import com.ss.android.lark.log.Log
import com.ss.android.lark.o.a.ChatWindowHost

class CalendarFeatureGateImpl(private val userFg: ChatWindowHost) : CalendarFeatureGate {
    override fun isWebviewPreloadEnabled(): Boolean {
        val isEnabled = userFg.isEnable("calendar.android.webview.preload")
        Log.i("CalendarFg", "isWebviewPreload $isEnabled ${CalendarDependencies.getUserInfo()}")
        return isEnabled
    }

    override fun isWebinarEditEnabled(): Boolean {
        // Unlike the other three checks, this one calls isCurrentEnable rather than isEnable on
        // the same host.
        val isCurrentEnable = userFg.isCurrentEnable("vc.webinar.mobile.calendar.entrance")
        Log.i("CalendarFg", "isCalendarWebinarEditEnable $isCurrentEnable ${CalendarDependencies.getWebinarInfo()}")
        return isCurrentEnable
    }

    override fun isExchangeImportEnabled(): Boolean {
        val isEnabled = userFg.isEnable("calendar.exchange.import")
        Log.i("CalendarFg", "isUserImportExchangeEnabled $isEnabled ${CalendarDependencies.getExchangeInfo()}")
        return isEnabled
    }

    override fun isMyAIScanRoomsEnabled(): Boolean {
        val isEnabled = userFg.isEnable("calendar.myai.bluetooth_scan_rooms")
        Log.i("CalendarFg", "isCalendarMyAIScanRooms $isEnabled ${CalendarDependencies.getMyAIInfo()}")
        return isEnabled
    }
}
