package com.bytedance.ee.bear.list

import com.bytedance.ee.bear.contract.route.parcelable.ParcelableRouteService

/** Quick access is on: the code names no gate for it. */
class ParcelableRouteServiceImpl : ParcelableRouteService {
    override fun isEnabled(): Boolean = true
}
