/*
 * The search header: when visible, a text view with the search label whose every tap opens the
 * documents' search through the SpaceSearchApi bound in Koin; when hidden, no view at all.
 */
package com.bytedance.ee.bear.lark.header

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.ee.bear.lark.HomePageFragment
import com.bytedance.ee.bear.lark.api.SpaceSearchApi
import com.ss.android.lark.jxlh.R
import org.koin.java.KoinJavaComponent

/** The home's search bar (when shown): a tap opens the documents' search. */
class HeaderSearch(private val visible: Boolean) : HeaderItem {
    override fun createView(home: HomePageFragment, parent: ViewGroup): View? {
        if (!visible) return null
        return TextView(parent.context).apply {
            setText(R.string.Lark_Legacy_Search)
            setOnClickListener {
                // The service is looked up when the bar is tapped, not when the view is made.
                KoinJavaComponent.get<SpaceSearchApi>(SpaceSearchApi::class.java).openSearch(home.context, "", "", null)
            }
        }
    }
}
