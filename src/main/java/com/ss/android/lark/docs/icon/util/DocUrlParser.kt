/*
 * Pulls a product type and a token out of a URL path using two regex patterns held by a
 * DomainConfigParser. For the type, the first match is trimmed of one character at each end, and
 * the inner text is looked up in productTypeMap, with DocIconType.UNKNOWN's type as the fallback.
 * For the token, the first match loses only its leading character. Both public methods return null
 * when their pattern finds nothing or matches an empty span.
 */
package com.ss.android.lark.docs.icon.util

import android.text.TextUtils
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.log.Log
import com.obralix.lark.component.logger.trace.LarkLogger
import java.util.regex.Matcher

open class DocUrlParser(domainConfigParser: DomainConfigParser) {
    private val logTag = "BaseDocUrlParser"
    private var domainConfig: DomainConfigParser? = domainConfigParser

    /**
     * Maps a raw type segment to a product type name. Empty input, a key missing from
     * productTypeMap, or an empty mapped value each yield DocIconType.UNKNOWN.type.
     */
    private fun getProductTypeName2(originType: String?): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(originType), this, quickRedirect, false, 180544)
        if (result.isSupported) {
            return result.result as String?
        }
        var defaultIconType: String? = DocIconType.UNKNOWN.type
        if (originType == null || TextUtils.isEmpty(originType)) {
            LarkLogger.markLocation("modules/platform-feature/docs-base/", "BaseDocUrlParser", "51")
            Log.i(logTag, "getProductTypeName()....originType is empty")
            return defaultIconType
        }
        domainConfig?.let {
            val mappedProductType = it.productTypeMap[originType]
            defaultIconType = if (mappedProductType == null) {
                DocIconType.UNKNOWN.type
            } else {
                mappedProductType
            }
            // An empty mapped value is treated the same as a missing one.
            if (defaultIconType == null || TextUtils.isEmpty(defaultIconType)) {
                LarkLogger.markLocation("modules/platform-feature/docs-base/", "BaseDocUrlParser", "59")
                Log.i(logTag, "getProductTypeName()...originType = $originType")
                defaultIconType = DocIconType.UNKNOWN.type
            }
        }
        return defaultIconType
    }

    private fun extractProductType(path: String, productTypeMatcher: Matcher): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(path, productTypeMatcher), this, quickRedirect, false, 180547)
        if (result.isSupported) {
            return result.result as String?
        }
        // The match is assumed to carry one delimiter at each end. For example, a match of /sheet/
        // from 0 to 7 gives substring(1, 6), which is sheet.
        val start = productTypeMatcher.start()
        val end = productTypeMatcher.end()
        // 获取doc/sheet/file中间的字符串
        val originType = path.substring(start + 1, end - 1)
        return getProductTypeName2(originType)
    }

    fun parseProductType(path: String): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(path), this, quickRedirect, false, 180545)
        if (result.isSupported) {
            return result.result as String?
        }
        domainConfig?.let {
            val productTypeMatcher = it.productTypePattern.matcher(path)
            // Only the first match counts, and the end > start test rejects zero-length matches,
            // which would break the trimming substring.
            if (productTypeMatcher.find() && productTypeMatcher.end() > productTypeMatcher.start()) {
                return extractProductType(path, productTypeMatcher)
            }
        }
        return null
    }

    fun parseProductToken(path: String): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(path), this, quickRedirect, false, 180546)
        if (result.isSupported) {
            return result.result as String?
        }
        domainConfig?.let {
            val productTypeMatcher = it.productTokenPattern.matcher(path)
            if (productTypeMatcher.find() && productTypeMatcher.end() > productTypeMatcher.start()) {
                // If the pattern matches /abc123 inside /docx/abc123, the span runs from 5 to 12
                // and substring(6, 12) yields abc123.
                return path.substring(productTypeMatcher.start() + 1, productTypeMatcher.end())
            }
        }

        return null
    }

    companion object {
        /**
         * Shared by every parser instance, so a patch installed here applies to all of them.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(86866)
        }
    }
}
