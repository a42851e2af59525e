/*
 * Builds DocsMetaInfo records from three inputs: a JSON meta string merged over an earlier record,
 * a document URL path split into product type and token by DocUrlParser, or a bare token and type.
 * Every method first asks PatchProxy with quickRedirect whether a patch handles the call, and
 * returns that result if so. The URL route reads the domain_config setting on each call and builds
 * a fresh DomainConfigParser and DocUrlParser from it, so no parser state is kept between calls.
 */
package com.ss.android.lark.docs.icon.util

import android.net.Uri
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.docs.icon.entity.DocsMetaInfo
import com.ss.android.lark.log.Log
import com.obralix.lark.component.logger.trace.LarkLogger
import org.json.JSONObject

object DocMetaUtil {
    private const val TAG = "DOCS_ICON_DocMetaUtil"

    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(86868)
    }

    /**
     * Merges a JSON meta string over inputMeta. Token and obj_type fall back to inputMeta when
     * their keys are absent, the wiki fields survive only when inputMeta was a wiki, and the icon
     * fields come only from the JSON. Null or empty input, or JSON that fails to parse, gives
     * null.
     */
    fun parseDocMetaInfo(inputMeta: DocsMetaInfo?, newMetaInfo: String?): DocsMetaInfo? {
        val result = PatchProxy.proxy(arrayOf<Any?>(inputMeta, newMetaInfo), this, quickRedirect, false, 180556)
        if (result.isSupported) {
            return result.result as DocsMetaInfo?
        }
        try {
            if (!newMetaInfo.isNullOrEmpty()) {
                val jsonObject = JSONObject(newMetaInfo)
                val token = jsonObject.optString("token", inputMeta?.token ?: "")
                // 拿到更新后的obj_type
                val type = if (jsonObject.has("obj_type")) {
                    jsonObject.optInt("obj_type")
                } else {
                    // Without obj_type in the JSON, the earlier type is kept, and with no earlier
                    // record the type becomes DocIconType.UNKNOWN.
                    inputMeta?.type ?: DocIconType.UNKNOWN.objType
                }
                // 拿到更新后的fileType
                val fileType = jsonObject.optString("file_type")
                // 拿到更新后的subType
                val subType: Int? = if (inputMeta != null
                        && inputMeta.type == DocIconType.WIKI.objType) {
                    // A wiki input keeps the wiki object type as subType even when obj_type
                    // changes the main type.
                    DocIconType.WIKI.objType
                } else {
                    null
                }
                // 拿到更新后的wikiToken
                val wikiToken = if (inputMeta != null
                        && inputMeta.type == DocIconType.WIKI.objType) {
                    // The wiki token never comes from the JSON; only a wiki inputMeta supplies it.
                    inputMeta.wikiToken
                } else {
                    null
                }
                // optInt yields 0 for a missing key, so meta without an icon reads as iconType 0,
                // which IconUtil.isIconAvailable treats as no icon.
                val iconType = jsonObject.optInt("type")
                val iconKey = jsonObject.optString("key")
                val version = jsonObject.optInt("version")
                val docsMeta = DocsMetaInfo(type, token, fileType, subType, wikiToken, iconType, iconKey, version, null)
                LarkLogger.markLocation("modules/platform-feature/docs-base/", "DocMetaUtil", "71")
                Log.i(TAG, "parseDocMetaInfo success " + docsMeta.type + " " + docsMeta.iconType)
                return docsMeta
            }
        } catch (e: Exception) {
            // Malformed JSON is logged here and falls through to the null return.
            LarkLogger.markLocation("modules/platform-feature/docs-base/", "DocMetaUtil", "75")
            Log.e(TAG, "parseDocMetaInfo fail " + e.message)
        }
        return null
    }

    /**
     * Only the path of the URL is used, and a null path is treated as empty. The result is null
     * when no product type is found. When a type is found, the token can still be null if the
     * token pattern does not match.
     */
    fun parseUrlToDocsMetaInfo(url: String): DocsMetaInfo? {
        val result = PatchProxy.proxy(arrayOf<Any?>(url), this, quickRedirect, false, 180557)
        if (result.isSupported) {
            return result.result as DocsMetaInfo?
        }
        LarkLogger.markLocation("modules/platform-feature/docs-base/", "DocMetaUtil", "21")
        Log.i(TAG, "parseUrlToDocsMetaInfo")
        val domainConfigStr = AppSettingStore.getInstance().getSetting("domain_config", true)
        val domainConfigParser = DomainConfigParser(domainConfigStr)
        val docUrlParser = DocUrlParser(domainConfigParser)
        val uri = Uri.parse(url)
        var path = uri.path
        if (path == null) {
            path = ""
        }
        val shortName = docUrlParser.parseProductType(path)
        val token = docUrlParser.parseProductToken(path)
        val type = DocIconType.parseObjType(shortName)
        // The object type is computed before this check, but it is used only when shortName is
        // non-null.
        return if (shortName != null) {
            DocsMetaInfo(type, token, null, null, null, null, null, null, null)
        } else {
            null
        }
    }

    /**
     * Sets only type and token; every other field is left null.
     */
    fun buildMetaInfoFromToken(token: String, type: Int): DocsMetaInfo {
        val result = PatchProxy.proxy(arrayOf<Any?>(token, type), this, quickRedirect, false, 180555)
        if (result.isSupported) {
            return result.result as DocsMetaInfo
        }
        return DocsMetaInfo(type, token, null, null, null, null, null, null, null)
    }
}
