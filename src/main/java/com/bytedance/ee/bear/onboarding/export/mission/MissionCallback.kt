package com.bytedance.ee.bear.onboarding.export.mission

import com.bytedance.ee.bear.onboarding.export.ui.BaseOnBoardingUi

/** Told how a guide ended: closed, its open action, or its skip action. */
interface MissionCallback {
    fun dismiss(mission: OnBoardingMission<out BaseOnBoardingUi>)

    fun open(mission: OnBoardingMission<out BaseOnBoardingUi>)

    fun skip(mission: OnBoardingMission<out BaseOnBoardingUi>)
}
