package com.ss.android.lark.meego.wrapper.utils

import android.content.Context
import android.net.Uri
import com.ss.android.lark.biz.core.api.UrlParams
import com.ss.android.lark.flutter.dock.FlutterDockPreloader

/** Meego links: the URLs that the Flutter dock's route rules open in Meego pages. */
object MeegoLinkUtils {
    @JvmStatic
    fun isMeegoLink(url: String): Boolean = FlutterDockPreloader.isFlutterUrl(url)

    /** Opens the link in its Meego page; false when no rule matches it. */
    @JvmStatic
    fun openLink(context: Context, url: String, urlParams: UrlParams): Boolean = FlutterDockPreloader.openUrl(context, url, urlParams)

    /** The web address of a link: the link itself, which is a web URL. */
    @JvmStatic
    fun toWebUrl(url: String): String = url

    /** Links that no browser can open (not http or https) get no web entry. */
    @JvmStatic
    fun shouldHideWebEntry(uri: Uri): Boolean = uri.scheme != "http" && uri.scheme != "https"
}
