/*
 * Implements the Meego API by handing links to the Flutter dock's route rules, and looks the
 * module's dependencies up through ApiUtils on each call.
 */
package com.ss.android.lark.meego.wrapper

import android.content.Context
import com.ss.android.lark.biz.core.api.UrlParams
import com.ss.android.lark.meego.api.FlutterBizScene
import com.ss.android.lark.meego.api.IMeegoApi
import com.ss.android.lark.meego.wrapper.dep.MeegoBizDep
import com.ss.android.lark.meego.wrapper.utils.MeegoLinkUtils
import com.ss.android.lark.utils.ApiUtils

/** The Meego module: it opens Meego links in their pages, and other links on the web. */
class MeegoModule : IMeegoApi {
    /**
     * The scene is ignored, so every scene follows the same link rules; the result is openLink's
     * match result.
     */
    override fun open(scene: FlutterBizScene, context: Context, url: String, urlParams: UrlParams): Boolean =
        MeegoLinkUtils.openLink(context, url, urlParams)

    fun openWebUrl(context: Context?, url: String) {
        getBizDep().openWebUrl(context, url)
    }

    companion object {
        private val INSTANCE = MeegoModule()

        @JvmStatic
        fun getInstance(): MeegoModule = INSTANCE

        /**
         * A registered IMeegoApi wins; when ApiUtils finds none, this module's own instance is
         * returned.
         */
        @JvmStatic
        fun getMeegoApi(): IMeegoApi = ApiUtils.getApi(IMeegoApi::class.java) ?: INSTANCE

        @JvmStatic
        fun getBizDep(): MeegoBizDep = ApiUtils.getApi(MeegoBizDep::class.java)
    }
}
