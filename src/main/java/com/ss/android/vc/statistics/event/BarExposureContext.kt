package com.ss.android.vc.statistics.event

import org.json.JSONObject

/** The payload of a bar exposure event. */
interface BarExposureContext {
    fun getPayload(): JSONObject
}
