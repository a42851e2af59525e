package com.ss.android.lark.myai.onboarding

import android.os.Binder
import android.os.IBinder
import com.ss.android.lark.myai.api.OnBoardingListener

/** Carries an onboarding listener to the onboarding page in an intent, within the process. */
class OnBoardingCallbackBinder(val listener: OnBoardingListener) : Binder() {
    fun asBinder(): IBinder = this
}
