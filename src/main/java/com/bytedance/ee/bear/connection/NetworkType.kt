package com.bytedance.ee.bear.connection

/** The device's kind of network connection, NETWORK_NO when there is none. */
enum class NetworkType {
    NETWORK_NO,
    NETWORK_UNKNOWN,
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_ETHERNET
}
