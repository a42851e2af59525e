package com.bytedance.ee.bear.more

import android.view.View
import android.view.ViewGroup
import com.bytedance.ee.bear.more.protocol3.MorePanel

/** The ids of the items the panel shows, in order; a disabled one ends in "-off". */
fun MorePanel.shownItems(): List<String> {
    val ids = ArrayList<String>()
    fun walk(view: View) {
        (view.tag as? String)?.let { ids.add(if (view.alpha < 1f) "$it-off" else it) }
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(dialog!!.window!!.decorView)
    return ids
}

fun MorePanel.item(id: String): View = dialog!!.window!!.decorView.findViewWithTag(id)
