/*
 * Matches URLs against the route groups of the LarkFlutterDockConfig setting and, on a hit, opens
 * the matched route in FlutterDockActivity. Both openRouteUrl and isRouteUrl use matchRoute as
 * their only lookup, so they always agree on which URLs count as routes.
 */
package com.ss.android.lark.flutter.dock.route

import android.content.Context
import com.ss.android.lark.appsetting.api.SettingManager
import com.ss.android.lark.biz.core.api.UrlParams
import com.ss.android.lark.flutter.container.api.FlutterBiz
import com.ss.android.lark.flutter.container.api.FlutterPageParams
import com.ss.android.lark.flutter.dock.page.FlutterDockActivity
import com.ss.android.lark.flutter.dock.settings.DockRouteGroup
import com.ss.android.lark.flutter.dock.settings.DockRouteRule
import com.ss.android.lark.flutter.dock.settings.LarkFlutterDockConfig
import com.ss.android.lark.meego.support.MeegoLogger
import java.util.regex.Pattern

object FlutterRouter {

    /**
     * Scans groups and then their rules in config order and returns the first rule whose regex
     * matches. A missing config, no match, or any Throwable (such as an invalid pattern) yields
     * null after logging.
     */
    private fun matchRoute(url: String): Pair<DockRouteGroup, DockRouteRule>? {
        try {
            val dockConfig = SettingManager.getInstance().get(LarkFlutterDockConfig::class.java)
                ?: return null

            for (group in dockConfig.groups()) {
                for (rule in group.rules()) {
                    if (Pattern.matches(rule.pattern(), url)) {
                        MeegoLogger.info("FlutterDockRoute", "hit ${group.groupName()}: ${rule.routeName()}")
                        return Pair(group, rule)
                    }
                }
            }
        } catch (t: Throwable) {
            MeegoLogger.error("FlutterDockRoute", "$t")
        }
        return null
    }

    fun openRouteUrl(context: Context, url: String, urlParams: UrlParams): Boolean {
        // Settings are read afresh on every call, and when nothing matches the method returns
        // false without launching anything.
        val (group, rule) = matchRoute(url) ?: return false
        val flutterPageParams = FlutterPageParams(
            FlutterBiz(group.bizKey(), group.bizId()),
            rule.routeName(),
            hashMapOf("biz_url" to url), rule.extra()
        )
        FlutterDockActivity.launch(context, flutterPageParams)
        return true
    }

    fun isRouteUrl(url: String): Boolean {
        // Runs the full match, including the log line written on a hit.
        return matchRoute(url) != null
    }
}
