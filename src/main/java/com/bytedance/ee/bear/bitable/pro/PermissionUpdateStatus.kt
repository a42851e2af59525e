package com.bytedance.ee.bear.bitable.pro

/** Where a base's permission upgrade stands, by the status name the page reports. */
enum class PermissionUpdateStatus(val value: String) {
    Updating("updating"),
    Updated("updated"),
    Failed("failed");

    companion object {
        fun fromValue(value: String?): PermissionUpdateStatus? = values().firstOrNull { it.value == value }
    }
}
