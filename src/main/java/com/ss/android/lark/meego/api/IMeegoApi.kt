package com.ss.android.lark.meego.api

import android.content.Context
import com.ss.android.lark.biz.core.api.UrlParams

/** What the Meego module offers the others (served by the service loader). */
interface IMeegoApi {
    /** Opens a Meego URL in its page; false when it isn't one. */
    fun open(scene: FlutterBizScene, context: Context, url: String, urlParams: UrlParams): Boolean
}
