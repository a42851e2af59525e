package com.bytedance.ee.bear.bitable.core.infoarch.arch

import android.view.View
import androidx.core.content.ContextCompat
import com.ss.android.lark.jxlh.R

/** Backgrounds of the bitable page's panels by scene: dashboards sit on the base colour. */
object SceneBackgroundHelper {
    @JvmStatic
    fun applyToTop(scene: SceneModel?, view: View) = view.setBackgroundColor(color(scene, view))

    @JvmStatic
    fun applyToToolbar(scene: SceneModel?, view: View) = view.setBackgroundColor(color(scene, view))

    /** Content with the background outside it gets rounded corners (a card on the background). */
    @JvmStatic
    fun updateContainerStyle(outside: Boolean, layout: BitableSceneLayout) {
        layout.contentContainer.roundEnabled = outside
        layout.contentContainer.invalidate()
    }

    private fun color(scene: SceneModel?, view: View) =
        ContextCompat.getColor(view.context, if (scene?.isDashBoard() == true) R.color.bg_base else R.color.bg_body)
}
