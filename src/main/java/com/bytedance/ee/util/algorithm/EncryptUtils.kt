package com.bytedance.ee.util.algorithm

/** Tokens as the logs carry them: masked, so logs don't hold whole tokens. */
object EncryptUtils {
    @JvmStatic
    fun encryptToken(token: String?): String? = JsonUtils.mask(token)
}
