package com.bytedance.ee.bear.bitable.workbench

import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.bytedance.ee.bear.browser.plugin.TitleBar
import com.bytedance.ee.bear.onboarding.export.OnboardingGuide
import com.ss.android.lark.jxlh.R

/**
 * Tells the user that a base can be added to the workbench from the title bar's "more" menu: a
 * bubble under that menu, closed by a tap.
 */
class WorkbenchOnboardingGuide(private val titleBar: TitleBar?) : OnboardingGuide {
    override val key: String = "bitable_file_add_to_workbench_guide"

    override fun show(activity: FragmentActivity) {
        val anchor = titleBar?.findMenuView("MORE_OPERATE") ?: return
        val text = TextView(activity).apply {
            setText(R.string.docs2_workbench_guide)
            setTextColor(ContextCompat.getColor(activity, R.color.bg_float))
            setBackgroundColor(ContextCompat.getColor(activity, R.color.primary_content_default))
            setPadding(24, 16, 24, 16)
        }
        val popup = PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        text.setOnClickListener { popup.dismiss() }
        popup.showAsDropDown(anchor)
    }
}
