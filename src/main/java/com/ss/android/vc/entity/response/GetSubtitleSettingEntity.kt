/*
 * Carries the subtitle phrase-translation status. fromValue maps an integer back to its constant.
 */
package com.ss.android.vc.entity.response

/** Whether phrase translation of subtitles is on. */
data class GetSubtitleSettingEntity(val phraseTranslationStatus: PhraseTranslationStatus) {
    enum class PhraseTranslationStatus(val value: Int) {
        UNKNOWN(0),
        ON(1),
        OFF(2);

        companion object {
            /**
             * An unmatched number such as 7 falls back to UNKNOWN instead of throwing.
             */
            @JvmStatic
            fun fromValue(value: Int): PhraseTranslationStatus = values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
