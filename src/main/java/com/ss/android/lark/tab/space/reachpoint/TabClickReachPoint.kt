/*
 * Shows a spotlight guide that points at a chat tab to click, built the same way as the add-tab
 * guide. The constructor obtains the reach point by its id and the shared scene, with the chat id
 * as a parameter, and sets an anchor provider and a lifecycle listener that read the outer
 * instance. expose() asks the SDK to try showing guides for the scene. recycle() returns the reach
 * point when the anchor view detaches or the spotlight is closed. Button clicks do nothing here,
 * so closing is the listener's only path that finishes and recycles.
 */
package com.ss.android.lark.tab.space.reachpoint

import android.app.Activity
import android.view.View
import com.ss.android.lark.log.Log
import com.ss.android.lark.tab.statistics.ChatTabHitPoint
import com.ss.android.lark.ug.facade.UgReachSdk
import com.ss.android.lark.ug.facade.params.ReachPointParams
import com.ss.android.lark.ug.guide.SpotlightReachPoint
import java.lang.ref.WeakReference

class TabClickReachPoint(private val chatId: String, private val activity: Activity, val anchorView: View) {

    private val activityRef = WeakReference(activity)
    private val anchorViewRef = WeakReference(anchorView)
    private val anchorProvider = ClickAnchorProvider(this)
    private val lifeCycleListener = TabClickLifeCycleListener(this)

    /**
     * Stays null if the SDK has no reach point for the id; all uses are safe calls, so nothing is
     * then configured or recycled.
     */
    private var reachPoint: SpotlightReachPoint? = null

    init {
        reachPoint = UgReachSdk.obtainReachPointById("RP_SPOTLIGHT_CLICK_CHAT_TAB", SpotlightReachPoint::class.java, object : ReachPointParams {
            override fun getParams(): Map<String, String> {
                return mapOf("CHAT_ID" to chatId)
            }

            override fun getScene(): String {
                return "SCENE_CHAT_TAB"
            }
        })
        reachPoint?.setCollapseChronos(true)
        reachPoint?.setAnchorProvider(anchorProvider)
        reachPoint?.setLifeCycleListener(lifeCycleListener)
        // Recycle the reach point once the anchor view leaves the window
        anchorView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Unregistering before recycling keeps the detach handling to a single run.
                anchorView.removeOnAttachStateChangeListener(this)
                recycle()
            }

        })
    }

    fun getChatId(): String {
        return chatId
    }

    private fun tryExpose() {
        Log.i("TabClickReachPoint", "tryExpose")
        UgReachSdk.tryExpose("SCENE_CHAT_TAB")
    }

    fun expose() {
        tryExpose()
    }

    fun recycle() {
        reachPoint?.let {
            UgReachSdk.recycleReachPoint(it)
        }
    }

    companion object

    private class ClickAnchorProvider(private val reachPoint: TabClickReachPoint) : SpotlightReachPoint.AnchorProvider {
        override fun getActivity(): Activity? {
            return reachPoint.activityRef.get()
        }

        /**
         * Gives a one-element list while the anchor view is still referenced, otherwise an empty
         * list.
         */
        override fun getAnchorViews(): List<View> {
            reachPoint.anchorViewRef.get()?.let {
                return listOf(it)
            }
            return emptyList()
        }

    }

    private class TabClickLifeCycleListener(private val reachPoint: TabClickReachPoint): SpotlightReachPoint.LifeCycleListener {

        /**
         * Finishes the spotlight passed in, then recycles the outer reach point; recycle() can
         * also run from the detach listener, so both paths may hand the same reach point to the
         * SDK.
         */
        override fun onClosed(reachPoint: SpotlightReachPoint) {
            Log.i("TabClickReachPoint",
                    "close reachPoint: ${reachPoint.getReachPointId()}")
            reachPoint.finish()
            this.reachPoint.recycle()
        }

        /**
         * Both button handlers are empty, so a click neither records an event nor recycles.
         */
        override fun onLeftButtonClick(reachPoint: SpotlightReachPoint, p1: Int, p2: Int) {
        }

        override fun onRightButtonClick(reachPoint: SpotlightReachPoint, p1: Int, p2: Int) {
        }

        /**
         * Records a view event each time the SDK reports that the spotlight is shown.
         */
        override fun onShown(reachPoint: SpotlightReachPoint) {
            Log.i("TabClickReachPoint",
                    "show reachPoint: ${reachPoint.getReachPointId()}")

            ChatTabHitPoint.sendClickTabSpotlightView()
        }

    }
}
