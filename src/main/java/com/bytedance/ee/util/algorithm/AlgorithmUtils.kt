package com.bytedance.ee.util.algorithm

/** Strings as the logs carry them: masked, so logs don't hold them whole. */
object AlgorithmUtils {
    @JvmStatic
    fun maskString(text: String?): String? = JsonUtils.mask(text)
}
