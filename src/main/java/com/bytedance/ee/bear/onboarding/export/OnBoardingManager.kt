package com.bytedance.ee.bear.onboarding.export

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable

/**
 * Keeps which onboarding missions the user has done, and hands out the onboarding that shows
 * missions once it is ready.
 */
interface OnBoardingManager {
    fun isMissionDone(missionKey: String): Boolean

    fun markMissionDone(missionKey: String)

    fun observeOnBoarding(): Flowable<IOnBoarding>

    /** Whether the guide of this key was shown already. */
    fun isGuideShown(key: String): Boolean = isMissionDone(key)

    /** Shows a guide in the activity, once: it counts as shown from then on. */
    fun show(guide: OnboardingGuide, activity: FragmentActivity) {
        if (isGuideShown(guide.key)) return
        guide.show(activity)
        markMissionDone(guide.key)
    }
}
