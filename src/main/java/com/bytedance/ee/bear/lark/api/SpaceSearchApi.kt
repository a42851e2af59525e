package com.bytedance.ee.bear.lark.api

import android.content.Context
import android.content.Intent
import com.ss.android.lark.search.redesign.fragment.impl.doc.DocSearchActivity

/** Opens the documents' search from a workspace tab's title. */
interface SpaceSearchApi {
    /** titleBitmapKey names the title's picture in ObjectCache; titleInfo is the title's text. */
    fun openSearch(context: Context?, query: String, titleBitmapKey: String, titleInfo: String?)
}

/** Opens the doc search page with the query. */
class SpaceSearchApiImpl : SpaceSearchApi {
    override fun openSearch(context: Context?, query: String, titleBitmapKey: String, titleInfo: String?) {
        context ?: return
        val intent = Intent(context, DocSearchActivity::class.java).putExtra("query", query)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
