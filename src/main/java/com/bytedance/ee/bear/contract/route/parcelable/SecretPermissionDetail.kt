package com.bytedance.ee.bear.contract.route.parcelable

/** The wiki's secret-level detail service (no member is called yet). */
interface SecretPermissionDetail
