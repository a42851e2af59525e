package com.bytedance.ee.bear.contract.route.parcelable

/** The wiki's route provider (no member is called yet). */
interface WikiRouteProvider
