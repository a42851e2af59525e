/*
 * Shows a one-time guide on the home screen that points at a given view, and sends the user to the
 * drive page if they accept it. startOnBoarding refuses a second run on the same instance and
 * skips the guide when the mission "mobile_space_newbie_home_drive" is already marked done;
 * otherwise it posts ShowOnBoardingRunnable to the UI handler. When the runnable runs, it checks
 * that the activity is alive and calls showOnBoarding, which subscribes to the onboarding manager
 * and starts a HomeDriveMission. The mission's onShow builds the guide and stores its dialog in
 * dialog, and HomeDriveGuide handles the guide's buttons, marking the mission done on open and
 * skip but not on dismiss.
 */
package com.bytedance.ee.bear.list.onboarding

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.list.homepage.navigation.NavigationEnum
import com.bytedance.ee.bear.onboarding.export.IOnBoarding
import com.bytedance.ee.bear.onboarding.export.OnBoardingService
import com.bytedance.ee.bear.onboarding.export.mission.MissionCallback
import com.bytedance.ee.bear.onboarding.export.mission.OnBoardingMission
import com.bytedance.ee.bear.onboarding.export.mission.config.GuideConfig
import com.bytedance.ee.bear.onboarding.export.ui.BaseOnBoardingUi
import com.bytedance.ee.bear.onboarding.export.ui.FlowStyleHollowShape
import com.bytedance.ee.bear.onboarding.export.ui.OnBoardingUi
import com.bytedance.ee.bear.route.RouteService
import com.bytedance.ee.log.Logger
import com.bytedance.ee.util.ui.ActivityUtils
import com.bytedance.ee.util.ui.UiHandler
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.jxlh.R
import io.reactivex.functions.Consumer
import org.koin.java.KoinJavaComponent

/**
 * One instance serves one page and is bound to the activity it is constructed with; that activity
 * is used both for the liveness check and for starting the mission.
 */
class HomeDriveOnBoarding constructor(val activity: FragmentActivity) {

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        private const val TAG = "HomeDriveOnBoarding"

        init {
            Covode.recordClassIndex(21439)
            Covode.recordClassIndex(21440)
        }
    }

    /**
     * Holds the dialog returned by showGuide in HomeDriveMission.onShow; it stays null until the
     * guide is actually shown.
     */
    var dialog: Dialog? = null

    /**
     * Set on the first startOnBoarding call and never reset, so each instance tries at most once.
     */
    private var onBoardingStarted: Boolean = false

    private fun isNewbieGuideShown(): Boolean {
        val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 42970)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Boolean
        }
        // The key checked here must match HomeDriveMission.missionKey and the markMissionDone
        // calls in HomeDriveGuide; otherwise a finished guide would be shown again.
        return KoinJavaComponent.inject(OnBoardingService::class.java).value.onBoardingManager().isMissionDone("mobile_space_newbie_home_drive")
    }

    fun createGuide(): MissionCallback {
        val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 42973)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as MissionCallback
        }
        return HomeDriveGuide()
    }

    /**
     * Returns the runnable that was posted, or null when nothing was posted because this instance
     * already started or the mission is already done.
     */
    fun startOnBoarding(view: View?): Runnable? {
        val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 42971)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Runnable?
        }
        Logger.info(TAG, "start onBoarding Mission")
        if (onBoardingStarted) {
            Logger.info(TAG, "has show onBoarding in this page$this")
            return null
        }
        // The flag is set before the mission check, so a later call returns null even if this call
        // found the mission already done.
        onBoardingStarted = true
        if (isNewbieGuideShown()) {
            Logger.info(TAG, "home drive onboarding has already shown, return")
            return null
        }
        val runnable = ShowOnBoardingRunnable(this, view)
        // A delay of 0 still defers showOnBoarding to a later pass of the UI handler's queue
        // instead of running it inside this call.
        UiHandler.postDelayed(runnable, 0)
        return runnable
    }

    fun showOnBoarding(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 42972).isSupported) {
            return
        }
        // A null view cannot anchor the guide, so the error is logged and no mission is created.
        if (view == null) {
            Logger.error(TAG, "show home drive onboarding failed, view == null")
            return
        }
        val mission = HomeDriveMission(view, this)
        // Every call adds a new subscription and no disposable is kept; the onboarding instance
        // delivered to ShowOnBoardingConsumer starts the mission, and errors go only to
        // ErrorConsumer's log.
        KoinJavaComponent.inject(OnBoardingService::class.java).value.onBoardingManager().observeOnBoarding().subscribe(ShowOnBoardingConsumer(mission, this), ErrorConsumer)
    }

    /**
     * Posted to the UI handler by startOnBoarding; it holds the host and the view until it runs.
     */
    private class ShowOnBoardingRunnable(private val host: HomeDriveOnBoarding, private val view: View?) : Runnable {

        companion object {

            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(21445)
            }
        }

        override fun run() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 42969).isSupported) {
                return
            }
            // The activity can be destroyed between posting and running, so a dead activity ends
            // the flow silently.
            if (!ActivityUtils.isAlive(host.activity)) {
                return
            }
            host.showOnBoarding(view)
        }
    }

    /**
     * Receives each IOnBoarding emitted by the manager's observable and starts the mission on it
     * against the host's activity.
     */
    class ShowOnBoardingConsumer(private val mission: OnBoardingMission<OnBoardingUi>, private val host: HomeDriveOnBoarding) : Consumer<IOnBoarding> {

        companion object {

            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(21441)
            }
        }

        fun showOnBoarding(iOnBoarding: IOnBoarding) {
            if (PatchProxy.proxy(arrayOf<Any?>(iOnBoarding), this, patchRedirect, false, 42963).isSupported) {
                return
            }
            iOnBoarding.startMission(mission, host.activity)
        }

        override fun accept(iOnBoarding: IOnBoarding) {
            showOnBoarding(iOnBoarding)
        }
    }

    /**
     * Shared error handler for the subscription in showOnBoarding; it only logs the throwable
     * under TAG.
     */
    private object ErrorConsumer : Consumer<Throwable> {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(21442)
        }

        fun logError(e: Throwable) {
            if (PatchProxy.proxy(arrayOf<Any?>(e), this, patchRedirect, false, 42964).isSupported) {
                return
            }
            Logger.errorWithCause(TAG, "Post onboarding err", e)
        }

        override fun accept(throwable: Throwable) {
            logError(throwable)
        }
    }

    /**
     * Describes the guide to the onboarding framework: the space "space", the mission key, and how
     * to render it anchored on view.
     */
    class HomeDriveMission internal constructor(private val view: View, private val host: HomeDriveOnBoarding) : OnBoardingMission<OnBoardingUi> {

        override val space: String
            get() {
                return "space"
            }

        override val missionKey: String
            get() {
                return "mobile_space_newbie_home_drive"
            }

        /**
         * Returns true after handing the guide to the UI, or the proxy's result when isSupported
         * is true.
         */
        override fun onShow(ui: OnBoardingUi): Boolean {
            val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(ui), this, patchRedirect, false, 42965)
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result as Boolean
            }

            Logger.info(TAG, "show home drive onBoarding")

            val activity = ui.activity

            // Text comes from the activity's resources, so it follows that activity's locale: the
            // body, the skip label and the open label.
            val content = activity.resources.getString(R.string.LarkCCM_CM_Drive_Onbd_Mob)
            val dismiss = activity.resources.getString(R.string.LarkCCM_CM_Drive_Onbd_GotIt_Mob)
            val confirm = activity.resources.getString(R.string.LarkCCM_CM_Drive_Onbd_ViewNow_Mob)

            // The guide is anchored on the view that was passed to showOnBoarding.
            val config = GuideConfig(content, true, view)
            // The skip button uses the dismiss text and the open button uses the confirm text,
            // with no hollow cut-out shape.
            config.skipText(dismiss).openText(confirm).hollowShape(FlowStyleHollowShape.None)
            // createGuide supplies a new HomeDriveGuide as the button callbacks, and the returned
            // dialog replaces any earlier one in host.dialog.
            host.dialog = ui.showGuide(activity.window, config, host.createGuide())
            return true
        }

        companion object {

            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(21443)
            }
        }
    }

    class HomeDriveGuide : MissionCallback {

        /**
         * Dismiss only logs and leaves the mission unmarked, so a later HomeDriveOnBoarding
         * instance can show the guide again.
         */
        override fun dismiss(mission: OnBoardingMission<out BaseOnBoardingUi>) {
            if (PatchProxy.proxy(arrayOf<Any?>(mission), this, patchRedirect, false, 42966).isSupported) {
                return
            }
            Logger.info(TAG, "home drive guide dismiss")
        }

        override fun open(mission: OnBoardingMission<out BaseOnBoardingUi>) {
            if (PatchProxy.proxy(arrayOf<Any?>(mission), this, patchRedirect, false, 42968).isSupported) {
                return
            }
            Logger.info(TAG, "open home drive page")

            val routeService = KoinJavaComponent.inject(RouteService::class.java).value
            // Opens the space list activity with extra_destination set to the MY_DRIVE id, so the
            // page lands on the drive section.
            routeService.build("/list/space/activity").withParam("extra_destination", NavigationEnum.MY_DRIVE.id).navigate()

            val onBoardingService = KoinJavaComponent.inject(OnBoardingService::class.java).value
            // Marking the mission done makes isNewbieGuideShown return true from then on, which
            // stops future startOnBoarding calls.
            onBoardingService.onBoardingManager().markMissionDone("mobile_space_newbie_home_drive")
        }

        override fun skip(mission: OnBoardingMission<out BaseOnBoardingUi>) {
            if (PatchProxy.proxy(arrayOf<Any?>(mission), this, patchRedirect, false, 42967).isSupported) {
                return
            }
            Logger.info(TAG, "skip home drive guide")
            val onBoardingService = KoinJavaComponent.inject(OnBoardingService::class.java).value
            // Skip marks the mission done without navigating, so the guide is not offered again.
            onBoardingService.onBoardingManager().markMissionDone("mobile_space_newbie_home_drive")
        }

        companion object {

            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(21444)
            }
        }
    }

}
