/*
 * Shows a spotlight guide for adding a chat tab, anchored to one view in one activity. The
 * constructor obtains the reach point by its id and scene, passing the chat id as a parameter. It
 * then sets an anchor provider and a lifecycle listener, both of which read state from the outer
 * instance. expose() asks the SDK to try showing guides for the scene, and recycle() hands the
 * reach point back; recycle() runs when the anchor view detaches or after a spotlight button is
 * handled. The left button fetches a guide URL from settings and opens the variant for the current
 * language before recycling.
 */
package com.ss.android.lark.tab.space.reachpoint

import android.app.Activity
import android.view.View
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.appsetting.api.SettingManager
import com.ss.android.lark.chat.utils.ChatUrlUtils
import com.ss.android.lark.language.LanguageManager
import com.ss.android.lark.language.service.LanguageService
import com.ss.android.lark.log.Log
import com.ss.android.lark.hitpoint.params.BatchOptionTrackKeys
import com.ss.android.lark.hitpoint.params.CommonHitPointParams
import com.ss.android.lark.tab.statistics.ChatTabHitPoint
import com.ss.android.lark.ug.facade.UgReachSdk
import com.ss.android.lark.ug.facade.params.ReachPointParams
import com.ss.android.lark.ug.guide.SpotlightReachPoint
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.LazyThreadSafetyMode

class TabAddReachPoint(private val chatId: String, private val activity: Activity, val anchorView: View) {

    /**
     * The anchor provider reads these weak references, so it yields null or an empty list once the
     * referent has been collected.
     */
    private val activityRef = WeakReference(activity)
    private val anchorViewRef = WeakReference(anchorView)
    private val anchorProvider = AddAnchorProvider(this)
    private val lifeCycleListener = TabAddLifeCycleListener(activity, this)

    /**
     * Null when the SDK returns no reach point for the id; every later use is a safe call, so
     * setup and recycle() then do nothing.
     */
    private var reachPoint: SpotlightReachPoint? = null

    init {
        reachPoint = UgReachSdk.obtainReachPointById("RP_SPOTLIGHT_ADD_CHAT_TAB", SpotlightReachPoint::class.java, object : ReachPointParams {
            override fun getParams(): Map<String, String> {
                return mapOf("CHAT_ID" to chatId)
            }

            override fun getScene(): String {
                return "SCENE_CHAT_TAB"
            }
        })
        reachPoint?.setAnchorProvider(anchorProvider)
        reachPoint?.setLifeCycleListener(lifeCycleListener)
        // Recycle the reach point once the anchor view leaves the window
        anchorView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Removing the listener before recycling makes the detach handling run once, even
                // if the view is reattached and detached again.
                anchorView.removeOnAttachStateChangeListener(this)
                recycle()
            }

        })
    }

    fun getChatId(): String {
        return chatId
    }

    private fun tryExpose() {
        Log.i("TabAddReachPoint", "tryExpose")
        UgReachSdk.tryExpose("SCENE_CHAT_TAB")
    }

    /**
     * Only delegates to tryExpose, which uses the same scene string that was passed when the reach
     * point was obtained.
     */
    fun expose() {
        tryExpose()
    }

    /**
     * Can run more than once, from the anchor detach and from the listener after a button; each
     * call passes the same reach point to the SDK.
     */
    fun recycle() {
        reachPoint?.let {
            UgReachSdk.recycleReachPoint(it)
        }
    }

    companion object

    private class AddAnchorProvider(private val reachPoint: TabAddReachPoint) : SpotlightReachPoint.AnchorProvider {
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

    private class TabAddLifeCycleListener(private val activity: Activity,
                                          private val reachPoint: TabAddReachPoint): SpotlightReachPoint.LifeCycleListener {

        private val activityRef = WeakReference(activity)

        /**
         * Resolved on first use inside the settings callback, with synchronized lazy
         * initialisation.
         */
        private val languageDependency: LanguageService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            return@lazy LanguageManager.getInstance().getLanguageService()
        }

        /**
         * Finishes the spotlight that raised the event, then recycles the outer instance's reach
         * point; every button path ends here, whether the URL fetch succeeds, returns null or
         * fails.
         */
        fun recycleReachPoint(reachPoint: SpotlightReachPoint) {
            reachPoint.finish()
            this.reachPoint.recycle()
        }

        /**
         * Only logs, so closing does not finish or recycle here, unlike the button handlers.
         */
        override fun onClosed(reachPoint: SpotlightReachPoint) {
            Log.i("TabAddReachPoint",
                    "close reachPoint: ${reachPoint.getReachPointId()}")


        }

        override fun onLeftButtonClick(reachPoint: SpotlightReachPoint, p1: Int, p2: Int) {
            Log.i("TabAddReachPoint",
                    "left button click: ${reachPoint.getReachPointId()}")
            ChatTabHitPoint.sendSpotlightButtonClick(BatchOptionTrackKeys.SPOTLIGHT_LEFT_BUTTON, CommonHitPointParams.DEFAULT)
            SettingManager.getInstance().get(TabAddReachPointUrlConfig::class.java, object : IGetDataCallback<TabAddReachPointUrlConfig> {
                override fun onSuccess(data: TabAddReachPointUrlConfig?) {
                    // A null config opens no URL but still recycles, the same as the error path.
                    if (data == null) {
                        Log.e("TabAddReachPoint", "url fetch empty")
                        recycleReachPoint(reachPoint)
                        return
                    }
                    // Example: a cached locale with language "ZH" becomes "zh" and selects cnUrl,
                    // while a French locale gives "fr" and falls through to enUrl.
                    val language = getLanguageCode(languageDependency.cacheLanguageSetting)
                    // Pick the guide URL matching the cached UI language, English by default
                    val url = when(language) {
                        "zh" -> data.cnUrl
                        "en" -> data.enUrl
                        "ja" -> data.jpUrl
                        else -> data.enUrl
                    }
                    // If the activity has already been collected, no URL is opened, but the reach
                    // point is still recycled below.
                    activityRef.get()?.let {
                        ChatUrlUtils.openUrl(it, url)
                    }
                    recycleReachPoint(reachPoint)
                }

                override fun onError(errorResult: ErrorResult) {
                    Log.e("TabAddReachPoint", "url fetch failed")
                    recycleReachPoint(reachPoint)
                }

            })

        }

        /**
         * Opens nothing: it records the click and recycles at once.
         */
        override fun onRightButtonClick(reachPoint: SpotlightReachPoint, p1: Int, p2: Int) {
            Log.i("TabAddReachPoint",
                    "right button click: ${reachPoint.getReachPointId()}")
            ChatTabHitPoint.sendSpotlightButtonClick(BatchOptionTrackKeys.SPOTLIGHT_RIGHT_BUTTON, CommonHitPointParams.DEFAULT)
            recycleReachPoint(reachPoint)
        }

        override fun onShown(reachPoint: SpotlightReachPoint) {
            Log.i("TabAddReachPoint",
                    "show reachPoint: ${reachPoint.getReachPointId()}")
            ChatTabHitPoint.sendAddTabSpotlightView()
        }

        /**
         * Lowercasing with Locale.ROOT keeps the result independent of the device's default locale
         * rules.
         */
        private fun getLanguageCode(languageDes: Locale): String {
            return languageDes.language.lowercase(Locale.ROOT)
        }

        companion object
    }
}
