package com.ss.android.lark.mine.impl.info.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ss.android.lark.biz.core.api.ICoreApi
import com.ss.android.lark.biz.core.api.UrlParams
import com.ss.android.lark.language.LanguageManager
import com.ss.android.lark.utils.ApiUtils

/**
 * What the info page's state hands its actions: the app's language, the editors that its fields
 * open, and the links it opens.
 */
class MineDependencies {
    /** Opens the editors of the page's fields, for a result. */
    class Router {
        fun openStationEditor(fragment: Fragment, bundle: Bundle, requestCode: Int) =
            open(fragment, ACTION_EDIT_STATION, bundle, requestCode)

        fun openCustomFieldEditor(fragment: Fragment, bundle: Bundle, requestCode: Int) =
            open(fragment, ACTION_EDIT_CUSTOM_FIELD, bundle, requestCode)

        private fun open(fragment: Fragment, action: String, bundle: Bundle, requestCode: Int) {
            val intent = Intent(action).setPackage(fragment.requireContext().packageName).putExtras(bundle)
            if (intent.resolveActivity(fragment.requireContext().packageManager) != null) {
                fragment.startActivityForResult(intent, requestCode)
            }
        }
    }

    class LinkDependency {
        fun openLink(context: Context?, url: String?) {
            val ctx = context ?: return
            if (url.isNullOrEmpty()) return
            ApiUtils.getApi(ICoreApi::class.java).openUrl(ctx, url, UrlParams.newBuilder().build())
        }
    }

    class HostDependency {
        private val link = LinkDependency()

        fun getLinkDependency(): LinkDependency = link
    }

    val router = Router()
    private val host = HostDependency()

    fun getHostDependency(): HostDependency = host

    /** The app's language as the names' keys spell it, e.g. "en_us". */
    fun languageKey(): String = LanguageManager.getInstance().languageConfig.currentLocale.toString().lowercase()

    companion object {
        const val ACTION_EDIT_STATION = "com.ss.android.lark.action.EDIT_STATION"
        const val ACTION_EDIT_CUSTOM_FIELD = "com.ss.android.lark.action.EDIT_CUSTOM_FIELD"
    }
}
