package com.ss.android.lark.conditional.access.network.model.response

import com.google.gson.annotations.SerializedName

/** The common answer of the conditional access server: a code (0: done) and a message. */
class CommonData(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("msg") val msg: String? = null
)
