package com.ss.android.vc.entity.response

/** Display texts of i18n keys (here: language keys), by key. */
class I18nTemplateResponse : HashMap<String, String>()
