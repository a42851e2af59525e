package com.bytedance.ee.bear.contract

import com.ss.android.lark.utils.LarkContext
import java.util.Locale

/** The language of the app's resources. */
class LocaleProviderImpl : LocaleProvider {
    override fun getLocale(): Locale = LarkContext.getApplication().resources.configuration.locales[0]
}
