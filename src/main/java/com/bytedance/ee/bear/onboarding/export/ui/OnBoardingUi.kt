/*
 * Builds and shows a mission's guide dialog from a GuideConfig and reports how it ended to a
 * MissionCallback. The local acted flag ties the two action views to the dismiss listener: an
 * action sets it, so closing by an action reports skip or open and not dismiss too.
 */
package com.bytedance.ee.bear.onboarding.export.ui

import android.app.Dialog
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.ee.bear.onboarding.export.mission.MissionCallback
import com.bytedance.ee.bear.onboarding.export.mission.OnBoardingMission
import com.bytedance.ee.bear.onboarding.export.mission.config.GuideConfig

/**
 * Shows a mission's guide as a dialog: its text with its skip and open actions. Either action
 * closes the guide and tells the callback; closing it otherwise tells dismiss.
 */
class OnBoardingUi(activity: FragmentActivity, private val mission: OnBoardingMission<out BaseOnBoardingUi>) :
    BaseOnBoardingUi(activity) {

    fun showGuide(window: Window, config: GuideConfig, callback: MissionCallback): Dialog {
        val dialog = Dialog(activity)
        var acted = false
        // A null skipText or openText still adds its view, only with no text.
        fun action(text: String?, onClick: () -> Unit) = TextView(activity).apply {
            this.text = text
            setPadding(24, 24, 24, 24)
            setOnClickListener {
                // This has to come before dismiss(), or the dismiss listener could still see false
                // and report dismiss along with skip or open.
                acted = true
                dialog.dismiss()
                onClick()
            }
        }
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(TextView(activity).apply { text = config.content })
            addView(action(config.skipText) { callback.skip(mission) })
            addView(action(config.openText) { callback.open(mission) })
        }
        dialog.setContentView(content)
        // When cancelable is false, only a touch outside is ignored; the back key can still cancel
        // the dialog, which reports dismiss.
        dialog.setCanceledOnTouchOutside(config.cancelable)
        dialog.setOnDismissListener {
            if (!acted) {
                callback.dismiss(mission)
            }
        }
        dialog.show()
        return dialog
    }
}
