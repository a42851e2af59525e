package com.ss.ugc.effectplatform.util

/**
 * Stand-in for the effect platform SDK's text helpers (the camera effects SDK, not rebuilt here):
 * empty and equality checks of strings.
 */
class EffectTextUtils private constructor() {
    companion object {
        @JvmStatic
        fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

        @JvmStatic
        fun isEqual(a: CharSequence?, b: CharSequence?): Boolean = a?.toString() == b?.toString()
    }
}
