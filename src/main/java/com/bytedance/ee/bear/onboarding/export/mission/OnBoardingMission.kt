package com.bytedance.ee.bear.onboarding.export.mission

import com.bytedance.ee.bear.onboarding.export.ui.BaseOnBoardingUi

/**
 * One onboarding guide: the space it belongs to, its key (done once per user), and what it shows
 * on the given UI (false when it showed nothing).
 */
interface OnBoardingMission<UI : BaseOnBoardingUi> {
    val space: String

    val missionKey: String

    fun onShow(ui: UI): Boolean
}
