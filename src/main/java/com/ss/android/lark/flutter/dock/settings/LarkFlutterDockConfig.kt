package com.ss.android.lark.flutter.dock.settings

import com.google.gson.annotations.SerializedName
import com.ss.android.lark.appsetting.annotation.AppConfig

/** The Flutter dock's routes: groups of URL rules by business. */
@AppConfig(key = "lark_flutter_dock_config")
class LarkFlutterDockConfig {
    @SerializedName("groups")
    private val groups: List<DockRouteGroup>? = null

    fun groups(): List<DockRouteGroup> = groups.orEmpty()
}

/** The routes of one business: its entry and id, and its URL rules. */
class DockRouteGroup {
    @SerializedName("group_name")
    private val groupName: String? = null

    @SerializedName("biz_key")
    private val bizKey: String? = null

    @SerializedName("biz_id")
    private val bizId: String? = null

    @SerializedName("rules")
    private val rules: List<DockRouteRule>? = null

    fun groupName(): String = groupName ?: ""

    fun bizKey(): String = bizKey ?: ""

    fun bizId(): String = bizId ?: ""

    fun rules(): List<DockRouteRule> = rules.orEmpty()
}

/** A URL rule: the pattern a URL must match whole, the route it opens, and extra page values. */
class DockRouteRule {
    @SerializedName("pattern")
    private val pattern: String? = null

    @SerializedName("route_name")
    private val routeName: String? = null

    @SerializedName("extra")
    private val extra: Map<String, String>? = null

    fun pattern(): String = pattern ?: "$^"

    fun routeName(): String = routeName ?: "/"

    fun extra(): Map<String, String>? = extra
}
