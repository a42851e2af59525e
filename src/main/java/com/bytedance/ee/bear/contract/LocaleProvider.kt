package com.bytedance.ee.bear.contract

import java.util.Locale

/** The language the app shows. */
interface LocaleProvider {
    fun getLocale(): Locale
}
