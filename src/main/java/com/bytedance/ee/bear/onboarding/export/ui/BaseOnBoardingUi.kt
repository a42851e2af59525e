package com.bytedance.ee.bear.onboarding.export.ui

import androidx.fragment.app.FragmentActivity

/** Where an onboarding mission shows: its activity. */
open class BaseOnBoardingUi(val activity: FragmentActivity)
