package com.bytedance.ee.bear.onboarding.export

import androidx.fragment.app.FragmentActivity

/** A guide shown once to a user, by its key. */
interface OnboardingGuide {
    val key: String

    fun show(activity: FragmentActivity)
}
