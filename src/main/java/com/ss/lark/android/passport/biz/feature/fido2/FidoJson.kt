package com.ss.lark.android.passport.biz.feature.fido2

import com.google.gson.Gson

/** The JSON of the security key flows (the server's options and the key's answers). */
object FidoJson {
    private val gson = Gson()

    @JvmStatic
    fun gson(): Gson = gson
}
