package com.ss.android.lark.http.utils

/** The url builder, under the package that the Docs tab's model imports it from. */
typealias UrlBuilder = com.ss.android.lark.http.url.UrlBuilder
