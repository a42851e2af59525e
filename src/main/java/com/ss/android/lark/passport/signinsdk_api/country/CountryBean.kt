package com.ss.android.lark.passport.signinsdk_api.country

/** A country or region a phone number can be from: its code (e.g. "+86"), name and key. */
data class CountryBean(val code: String?, val name: String?, val key: String?)
