package com.ss.android.lark.docs.icon.util

import org.json.JSONObject
import java.util.regex.Pattern

/**
 * Reads the "domain_config" setting: which URL path segment names which product
 * ("product_type_map", e.g. {"docx": "docx", "base": "bitable"}), and the patterns that find the
 * product segment ("product_type_pattern", matching it with both slashes) and the token
 * ("product_token_pattern", matching it with its leading slash). Without the setting, or for a
 * part it lacks, the products are the document kinds by their URL names.
 */
class DomainConfigParser(domainConfig: String?) {
    val productTypeMap: Map<String, String?>
    val productTypePattern: Pattern
    val productTokenPattern: Pattern

    init {
        val json = try {
            if (domainConfig.isNullOrEmpty()) JSONObject() else JSONObject(domainConfig)
        } catch (e: Exception) {
            JSONObject()
        }
        val mapJson = json.optJSONObject("product_type_map")
        productTypeMap = if (mapJson != null) {
            mapJson.keys().asSequence().associateWith { mapJson.optString(it) }
        } else {
            DocIconType.values().associate { it.type to it.type }
        }
        productTypePattern = Pattern.compile(
            json.optString("product_type_pattern").ifEmpty {
                "/(" + productTypeMap.keys.joinToString("|") { Pattern.quote(it) } + ")/"
            }
        )
        productTokenPattern = Pattern.compile(
            json.optString("product_token_pattern").ifEmpty { "/[A-Za-z0-9]{16,}" }
        )
    }
}
