package com.ss.android.vc.entity.request

/** The kinds of heartbeat the client keeps with the server. */
class StartByteviewHeartbeatEntityRequest {
    enum class ServiceType(val value: Int) {
        UNKNOWN(0),
        VC(1),
        VCLOBBY(2)
    }
}
