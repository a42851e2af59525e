package com.bytedance.ee.bear.onboarding

import com.bytedance.ee.bear.onboarding.export.OnBoardingService
import org.koin.dsl.module

/** The onboarding service, one per Koin. */
val onBoardingModule = module {
    single<OnBoardingService> { OnBoardingServiceImpl() }
}
