package com.bytedance.ee.bear.onboarding.export

/** The documents' onboarding guides: which were done, and showing them. */
interface OnBoardingService {
    fun onBoardingManager(): OnBoardingManager
}
