/*
 * Writes the entry into the route table, then builds a request for PATH, copies the entry's four
 * fields and the extras into its params, and navigates. The extras go through unchanged, and null
 * is passed as is.
 */
package com.bytedance.ee.bear.wikiv2.route

import android.os.Bundle
import com.bytedance.ee.bear.route.RouteService
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.WikiDatabase
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.WikiRouteEntry
import org.koin.java.KoinJavaComponent

/** Opens a wiki page through the documents' router, and keeps it in the wiki's recent routes. */
object WikiRouter {
    const val PATH = "/wiki/page"

    @JvmStatic
    fun route(entry: WikiRouteEntry, extras: Bundle?) {
        // The route is stored before the request is built, so the recent entry exists even if
        // navigation never happens.
        WikiDatabase.getInstance().getRouteDao().saveRoute(entry)
        val router = KoinJavaComponent.get(RouteService::class.java)
        val request = router.build(PATH)
        request.params["wiki_token"] = entry.wikiToken
        request.params["obj_token"] = entry.objToken
        request.params["obj_type"] = entry.objType
        request.params["in_space"] = entry.inSpace
        request.params["extras"] = extras
        request.navigate()
    }
}
