/*
 * Adds an AI entry to the web view's text-selection action mode inside a web container, and keeps
 * the screen in portrait while the AI panel is showing. onContainerRootViewCreated records the
 * container fragment and its context, then builds the AiComponent and an orientation listener.
 * onWebViewCreated and setWebViewDelegate store the web view and page delegate, and
 * onContainerAllViewCreated registers the action-mode service on that web view and attaches a
 * listener. The listener's callbacks report events to ActionModeTracker, open or hide the
 * AiComponent only when the screen counts as vertical, and store the URL that the component's
 * callback hands back later. The AiComponent creation, the orientation listener and the service
 * setup all first pass canRunActionMode, and onResume and onPause switch the orientation listener
 * on and off.
 */
package com.bytedance.lark.webview.container.impl.plugin

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.hardware.SensorManager
import android.provider.Settings
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bytedance.ee.larkwebview.base.LarkWebView
import com.bytedance.ee.larkwebview.base.actionmode.ActionModeListener
import com.bytedance.ee.larkwebview.base.actionmode.WebViewActionModeService
import com.bytedance.lark.webview.container.impl.ActionModeTracker
import com.bytedance.lark.webview.container.impl.utils.ActionClickCallback
import com.bytedance.lark.webview.container.impl.utils.AiComponent
import com.bytedance.lark.webview.container.impl.utils.WebViewActionMode
import com.ss.android.lark.browser.interfaces.WebContainerFragment
import com.ss.android.lark.browser.interfaces.WebContainerPlugin
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.openapi.move.AbstractInjectWebViewDelegate

class WebViewActionModePlugin : WebContainerPlugin {
    var fragment: WebContainerFragment? = null

    /**
     * Holds -1 until the first sensor reading, then a sensor angle snapped to 0, 90, 180 or 270,
     * or 0 when auto-rotate is off or the display is rotated on resume; isOrientationVertical
     * reads it.
     */
    private var screenRotation: Int
    private var orientationListener: OrientationEventListener? = null
    private var aiComponent: AiComponent? = null
    private var webView: LarkWebView? = null
    private var webViewDelegate: AbstractInjectWebViewDelegate? = null
    /**
     * Becomes true only once an AiComponent has been built and started, so repeated calls to
     * initAiComponent never create a second one.
     */
    private var aiComponentCreated = false
    private var context: Context? = null
    /**
     * Written by the action-mode listener's onUrlChanged and read through
     * ActionClickCallback.getCurrentUrl, so it stays null until the service reports a URL.
     */
    private var currentUrl: String? = null

    init {
        screenRotation = -1
    }

    /**
     * Builds the AiComponent against the popup fragment when the page is in a popup container,
     * else against the container's own fragment. It quietly does nothing if no fragment is
     * resolved.
     */
    private fun initAiComponent() {
        if (fragment == null) {
            Log.e(Companion.TAG, "mFragment == null or !mFragment.isAdded()")
            return
        }
        if (!canRunActionMode()) {
            return
        }
        // aiComponentCreated is set only after a fragment was resolved, so a failed attempt can be
        // retried on a later call.
        if (!aiComponentCreated) {
            val fragment = getFragment()
            val popupDecorView = getPopupDecorView()
            fragment?.let {
                val actionClickCallback = object : ActionClickCallback {
                    override fun getCurrentUrl() = currentUrl

                    // The getters read the delegate and page meta when they are called, not when
                    // the callback is built, so they return the page's values at that moment, or
                    // an empty string when a source is null.
                    override fun getDelegateTitle() = webViewDelegate?.getTitle() ?: ""

                    override fun getDelegateUrl() = webViewDelegate?.getUrl() ?: ""

                    override fun getMetaUrl() =
                        this@WebViewActionModePlugin.fragment?.getPageMeta()?.getUrl() ?: ""
                }
                aiComponent = AiComponent(it, popupDecorView, actionClickCallback)
                aiComponent?.start()
                aiComponentCreated = true
            }
        }
    }

    /**
     * Prefers the popup container's fragment context, so toasts and orientation changes target the
     * popup's host rather than the inner fragment.
     */
    private fun getContext() = if (fragment?.getPopupContainer() != null) {
        fragment?.getPopupContainer()?.getFragment()?.context
    } else {
        fragment?.getFragment()?.context
    }

    /**
     * Returns null when there is no popup container or when the popup fragment is not a
     * DialogFragment; AiComponent then gets a null decor view.
     */
    private fun getPopupDecorView(): View? {
        // 如果是 popupWindow 的话就找到 dialog 拿到 DecorView
        var decoView: View? = null
        if (fragment?.getPopupContainer() != null) {
            val dialogFragment = fragment?.getPopupContainer()?.getFragment() as? DialogFragment
            Log.i(TAG, "is popupWindow--dialogFragment is ${dialogFragment == null}")
            if (dialogFragment != null) {
                decoView = dialogFragment.dialog?.window?.decorView
            }
        }
        return decoView
    }

    private fun getFragment() = if (fragment?.getPopupContainer() != null) {
        Log.i(TAG, "is popupWindow")
        fragment?.getPopupContainer()?.getFragment()
    } else {
        fragment?.getFragment()
    }

    /**
     * Needs webView, which onWebViewCreated sets; if it is still null, the serviceManager check
     * below returns early and no listener is attached.
     */
    private fun setWebViewActionMode() {
        if (!canRunActionMode()) {
            return
        }
        Log.i(TAG, "start config LarkWebViewActionMode")
        if (webView?.serviceManager == null) {
            Log.e(TAG, "larkWebView?.serviceManager==null")
            return
        }
        // Registers the WebViewActionMode implementation only when no service is found under the
        // WebViewActionModeService key, so calling this again reuses the existing service and only
        // replaces its listener.
        if (webView?.serviceManager?.getService(WebViewActionModeService::class.java) == null) {
            webView?.serviceManager?.registerService(WebViewActionMode::class.java)
            Log.i(TAG, "register LarkWebViewActionMode success")
        }

        webView?.serviceManager?.getService(WebViewActionModeService::class.java)?.setListener(object : ActionModeListener {

            override fun onAiItemHidden() {
                // In landscape the AI panel is neither hidden nor shown; the user only gets a
                // toast asking to switch orientation.
                if (!isOrientationVertical()) {
                    PairSplitter.showToast(context, R.string.LarkCCM_Docx_LandscapeMode_Switch)
                    return
                }
                if (aiComponent != null) {
                    aiComponent?.hide()
                } else {
                    Log.e(TAG, "aiComponent is null")
                }
            }

            override fun onAiItemClicked() {
                if (!isOrientationVertical()) {
                    PairSplitter.showToast(context, R.string.LarkCCM_Docx_LandscapeMode_Switch)
                    return
                }
                // The click is reported before the orientation check passes only in portrait, so
                // landscape clicks are not tracked.
                ActionModeTracker.reportAiItemClick(
                    webViewDelegate?.getUrl() ?: "",
                    webViewDelegate?.getTitle() ?: "",
                    fragment?.getPageMeta()?.getUrl() ?: ""
                )

                if (aiComponent != null) {
                    aiComponent?.show()
                } else {
                    Log.e(TAG, "aiComponent is null")
                }
            }

            override fun onActionModeShown() {
                ActionModeTracker.reportActionModeShown(
                    webViewDelegate?.getUrl() ?: "",
                    webViewDelegate?.getTitle() ?: "",
                    fragment?.getPageMeta()?.getUrl() ?: ""
                )
            }

            override fun onCopyItemClicked() {
                ActionModeTracker.reportCopyItemClick(
                    webViewDelegate?.getUrl() ?: "",
                    webViewDelegate?.getTitle() ?: "",
                    fragment?.getPageMeta()?.getUrl() ?: ""
                )
            }

            override fun onUrlChanged(url: String) {
                currentUrl = url
            }
        })
    }

    /**
     * Three checks run in order: the main feature-gating key must be on, the component must not
     * report itself disabled, and the opt-out key must be off. A null aiComponent passes the
     * second check.
     */
    private fun canRunActionMode(): Boolean {
        if (!FeatureGatingModule.getFeatureGatingService().isEnable("lark.my_ai.main_switch")) {
            Log.i(TAG, "total switch is real disable")
            return false
        }
        if (aiComponent?.isEnabled == false) {
            Log.i(TAG, "inlineAIIsEnable is ${aiComponent?.isEnabled}")
            return false
        }
        if (FeatureGatingModule.getFeatureGatingService().isEnable("openplatform.web.myai.disable")) {
            Log.i(TAG, "openplatform.web.myai.disable is real disable")
            return false
        }
        Log.i(TAG, "will run webView ai actionMode")
        return true
    }

    override fun onContainerAllViewCreated() {
        Log.i(TAG, "onContainerAllViewCreated---")
        setWebViewActionMode()
    }

    override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
        super.onScrollChanged(left, top, oldLeft, oldTop)
    }

    /**
     * Stores the fragment before resolving the context, because getContext reads the fragment
     * field.
     */
    override fun onContainerRootViewCreated(contentView: ViewGroup, fragment: WebContainerFragment) {
        super.onContainerRootViewCreated(contentView, fragment)
        Log.i(TAG, "onContainerRootViewCreated")
        this.fragment = fragment
        context = getContext()

        if (!canRunActionMode()) {
            return
        }
        initAiComponent()
        // The listener is only created here; onResume enables it, and nothing happens without a
        // context.
        context?.let {
            orientationListener = object : OrientationEventListener(it, SensorManager.SENSOR_DELAY_NORMAL) {
                override fun onOrientationChanged(orientation: Int) {
                    screenRotation = orientation
                    // With system auto-rotate off, the rotation counts as upright (0) and the
                    // requested orientation is left untouched.
                    if (Settings.System.getInt(it.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) != 1) {
                        screenRotation = 0
                        return
                    }
                    // Snap the sensor angle to the nearest quarter turn
                    if (screenRotation > 300 || screenRotation <= 60) {
                        screenRotation = 0
                    }
                    if (screenRotation in 61..135) {
                        screenRotation = 90
                    }
                    if (screenRotation in 136..225) {
                        screenRotation = 180
                    }
                    // The earlier branches have already mapped their ranges to 0, 90 or 180, none
                    // above 225, so only raw angles 226 to 300 reach this one. For example, 250
                    // becomes 270 and 301 becomes 0.
                    if (screenRotation > 225) {
                        screenRotation = 270
                    }
                    // Read from the stored context, which is the popup fragment's context in a
                    // popup; if that is not an Activity, nothing is changed.
                    val currentOrientation = (context as? Activity)?.requestedOrientation
                    // While the AI panel is up, force portrait. Otherwise restore the page's
                    // requested orientation.
                    if (aiComponent != null && aiComponent?.isShowing() == true) {
                        // 显示横屏的话改成竖屏
                        if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            Log.i(TAG, "inlineAIIsShowing ,change to SCREEN_ORIENTATION_PORTRAIT")
                            (this@WebViewActionModePlugin.context as? Activity)?.requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                    } else {
                        // With no orientation in the page's web meta, this falls back to
                        // UNSPECIFIED, which releases any portrait lock set while the panel was
                        // open.
                        val webMetaValue =
                            this@WebViewActionModePlugin.fragment?.getWebMeta()?.getScreenOrientation() ?: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        if (currentOrientation != webMetaValue) {
                            Log.i(TAG, "webMetaValue is ----$webMetaValue")
                            (this@WebViewActionModePlugin.context as? Activity)?.requestedOrientation =
                                webMetaValue
                        }
                    }
                }
            }
        }
    }

    override fun onWebViewCreated(webView: LarkWebView) {
        Log.i(TAG, "onWebViewCreated---")
        this.webView = webView
    }

    override fun setWebViewDelegate(delegate: AbstractInjectWebViewDelegate?) {
        webViewDelegate = delegate
    }

    override fun onPageStarted(url: String?) {
        super.onPageStarted(url)
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onPageFinished(url: String?) {
        super.onPageFinished(url)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Sensor tracking resumes only when the display sits at ROTATION_0. Otherwise screenRotation
     * is reset to 0 and the listener stays off, so the last angle cannot mark the screen as
     * landscape.
     */
    override fun onResume() {
        val activity = fragment?.getFragment()?.activity
        val isPortrait =
            activity?.windowManager?.defaultDisplay?.rotation == Surface.ROTATION_0
        if (isPortrait) {
            orientationListener?.enable()
        } else {
            screenRotation = 0
            orientationListener?.disable()
        }
    }

    /**
     * Stops sensor callbacks while the page is in the background; onResume decides whether to
     * restart them.
     */
    override fun onPause() {
        orientationListener?.disable()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
    }

    /**
     * Judges by the requested orientation first: PORTRAIT is vertical and LANDSCAPE or
     * REVERSE_LANDSCAPE are not. Any other value falls back to the sensor angle.
     */
    private fun isOrientationVertical(): Boolean {
        val orientation = (context as? Activity)?.requestedOrientation
        // In the fallback, 0 and the initial -1 count as vertical, while 90, 180 or 270 do not.
        // For example, a last reading snapped to 90 makes the AI callbacks show the landscape
        // toast.
        when (orientation) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> {
                Log.i(TAG, "orientationIsVertical true ,current is SCREEN_ORIENTATION_PORTRAIT")
                return true
            }
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> {
                Log.i(TAG, """orientationIsVertical false ,current is $orientation""")
                return false
            }
            else -> {
                // No fixed orientation requested: rely on the last sensor rotation
                return screenRotation <= 0
            }
        }
    }

    companion object {
        private const val TAG = "WebViewActionModePlugin"
    }
}
