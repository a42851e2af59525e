package com.bytedance.ee.util.algorithm

/**
 * Hides document tokens in text that goes to the log: the value of each "token" field keeps only
 * its first characters.
 */
object TokenUtils {
    private val TOKEN_FIELD = Regex("(\"[A-Za-z_]*token\"\\s*:\\s*\")([^\"]*)(\")", RegexOption.IGNORE_CASE)

    @JvmStatic
    fun replaceToken(text: String): String = text.replace(TOKEN_FIELD) { match ->
        match.groupValues[1] + JsonUtils.mask(match.groupValues[2]) + match.groupValues[3]
    }
}
