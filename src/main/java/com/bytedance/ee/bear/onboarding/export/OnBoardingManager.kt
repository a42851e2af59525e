package com.bytedance.ee.bear.onboarding.export

import io.reactivex.Flowable

/**
 * Keeps which onboarding missions the user has done, and hands out the onboarding that shows
 * missions once it is ready.
 */
interface OnBoardingManager {
    fun isMissionDone(missionKey: String): Boolean

    fun markMissionDone(missionKey: String)

    fun observeOnBoarding(): Flowable<IOnBoarding>
}
