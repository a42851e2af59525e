package com.bytedance.ee.bear.onboarding.export

import androidx.fragment.app.FragmentActivity
import com.bytedance.ee.bear.onboarding.export.mission.OnBoardingMission
import com.bytedance.ee.bear.onboarding.export.ui.OnBoardingUi

/** Shows an onboarding mission in an activity, unless the user has done it. */
interface IOnBoarding {
    fun startMission(mission: OnBoardingMission<OnBoardingUi>, activity: FragmentActivity)
}
