package com.obralix.lark.emm.iplimit.network

import com.google.gson.annotations.SerializedName

/** The answer of the tenant-restriction ping: whether the tenant kicks this user off. */
data class PingResponseModel(
    @SerializedName("should_kick_off") val shouldKickOff: Boolean = false,
    @SerializedName("tenant_id") val tenantId: String = ""
)
