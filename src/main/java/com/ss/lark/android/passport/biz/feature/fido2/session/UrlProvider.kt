package com.ss.lark.android.passport.biz.feature.fido2.session

/** A step that works for a web origin: the host its credentials are bound to. */
interface UrlProvider {
    val host: String
}
