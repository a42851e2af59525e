package com.bytedance.ee.bear.contract.route.parcelable

/** The space's quick access (pinning documents): whether it is on. */
interface ParcelableRouteService {
    fun isEnabled(): Boolean
}
