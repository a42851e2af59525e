package com.bytedance.ee.bear.wikiv2.viewcache

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates a wiki page's layout ahead of time, one kept view per layout, for the page to take. */
object WikiViewPreloader {
    private val views = HashMap<Int, View>()

    @JvmStatic
    fun preload(layoutRes: Int, context: Context, parent: ViewGroup) {
        synchronized(views) {
            if (!views.containsKey(layoutRes)) {
                views[layoutRes] = LayoutInflater.from(context.applicationContext).inflate(layoutRes, parent, false)
            }
        }
    }

    /** The preloaded view of the layout, once; null when none is kept. */
    @JvmStatic
    fun take(layoutRes: Int): View? = synchronized(views) { views.remove(layoutRes) }
}
