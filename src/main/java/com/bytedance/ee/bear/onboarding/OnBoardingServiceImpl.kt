package com.bytedance.ee.bear.onboarding

import androidx.fragment.app.FragmentActivity
import com.bytedance.ee.bear.diskmanager.DiskManager
import com.bytedance.ee.bear.onboarding.export.IOnBoarding
import com.bytedance.ee.bear.onboarding.export.OnBoardingManager
import com.bytedance.ee.bear.onboarding.export.OnBoardingService
import com.bytedance.ee.bear.onboarding.export.mission.OnBoardingMission
import com.bytedance.ee.bear.onboarding.export.ui.OnBoardingUi
import io.reactivex.Flowable

/**
 * The onboarding service: done missions are kept in the "onboarding" storage, and a mission not
 * done yet is shown on a new UI of its activity.
 */
class OnBoardingServiceImpl : OnBoardingService, OnBoardingManager, IOnBoarding {
    private val storage get() = DiskManager.getStorage("onboarding")

    override fun onBoardingManager(): OnBoardingManager = this

    override fun isMissionDone(missionKey: String): Boolean = storage.getBoolean(missionKey, false)

    override fun markMissionDone(missionKey: String) {
        storage.putBoolean(missionKey, true)
    }

    override fun observeOnBoarding(): Flowable<IOnBoarding> = Flowable.just(this)

    override fun startMission(mission: OnBoardingMission<OnBoardingUi>, activity: FragmentActivity) {
        if (!isMissionDone(mission.missionKey)) {
            mission.onShow(OnBoardingUi(activity, mission))
        }
    }
}
