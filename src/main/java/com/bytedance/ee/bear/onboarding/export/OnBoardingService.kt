package com.bytedance.ee.bear.onboarding.export

/** The documents' onboarding guides: which were done, and showing them. */
interface OnBoardingService {
    fun onBoardingManager(): OnBoardingManager

    /** The manager, as the guides' callers name it. */
    val manager: OnBoardingManager?
        get() = onBoardingManager()
}

/** The onboarding service, under the name the bitable guides use. */
typealias OnboardingService = OnBoardingService
