package com.ss.android.lark.dto.translate

/** A user's translation setting: the language to translate into, and whether that is automatic. */
data class TranslateSetting(val targetLanguage: String?, val autoTranslate: Boolean)
