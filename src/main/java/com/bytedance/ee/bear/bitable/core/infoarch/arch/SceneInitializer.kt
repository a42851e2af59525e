package com.bytedance.ee.bear.bitable.core.infoarch.arch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ss.android.lark.jxlh.R

/** Puts the bitable page's scene views in place before they are looked up. */
object SceneInitializer {
    /**
     * The scene takes the place of the page's container (document_web_container) in rootView and
     * holds that container in its content area.
     */
    @JvmStatic
    fun setUp(context: Context, rootView: ViewGroup) {
        if (rootView.findViewById<View>(R.id.bitable_content_container) != null) return
        val page = rootView.findViewById<View>(R.id.document_web_container)
        val parent = page.parent as ViewGroup
        val index = parent.indexOfChild(page)
        parent.removeView(page)
        val scene = LayoutInflater.from(context).inflate(R.layout.bitable_scene_layout, parent, false)
        parent.addView(scene, index, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        scene.findViewById<ViewGroup>(R.id.bitable_content_container).addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** The containers a bitable embedded in another page shows in its title content area. */
    @JvmStatic
    fun setUpInSheet(context: Context, parentView: ViewGroup) {
        if (parentView.findViewById<View>(R.id.bitable_view_container) == null) {
            LayoutInflater.from(context).inflate(R.layout.bitable_info_arch_in_sheet, parentView, true)
        }
    }
}
