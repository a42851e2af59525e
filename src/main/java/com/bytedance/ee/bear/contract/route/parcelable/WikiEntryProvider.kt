package com.bytedance.ee.bear.contract.route.parcelable

/** The wiki's entry provider (no member is called yet). */
interface WikiEntryProvider
