/*
 * Shows a web page in a full-screen dialog and ties it to the page through two bridge handlers.
 * createContentView calls setupViews, which inflates the container, fills it with a web view and
 * registers the handlers: one closes the dialog when the page asks, and one sends page logs to
 * native logging. showDialog saves the activity's status bar color, sets the base background color
 * and only then loads the url. dismiss tears everything down, clears the view and presenter
 * references and puts the switch back on screen.
 */
package com.ss.android.vc.meeting.module.syncrooms.audio

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.covode.number.Covode
import com.bytedance.ee.larkwebview.base.LarkWebView
import com.bytedance.ee.larkwebview.bridge.BridgeCallback
import com.bytedance.ee.larkwebview.bridge.BridgeHandler
import com.bytedance.ee.larkwebview.monitor.webview.WebViewMonitorConfig
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.universe_design.util.ThemeUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.common.utils.StatusBarUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.framework.ui.immersed.BlockType
import com.ss.android.vc.framework.ui.immersed.ImmersedStatusReporter
import com.ss.android.vc.framework.ui.immersed.MeetingOperation
import com.ss.android.vc.lark.roomh5.RoomH5Bridge
import com.ss.android.vc.lark.roomh5.rvc.LogJSModel
import com.ss.android.vc.meeting.basedialog.fullscreen.FullScreenDialog
import com.ss.android.vc.meeting.utils.layoutinflater.VCLayoutInflater

class RoomsAudioControllerDialog(
    private val url: String,
    activity: Activity?,
    viewControl: AudioSwitchView,
    presenter: SyncRoomsController?
) : FullScreenDialog<AudioSwitchView, SyncRoomsController>(
    activity, viewControl, presenter
) {

    /**
     * Created only in setupViews and destroyed and nulled in dismiss, so loadUrl in showDialog
     * does nothing unless createContentView ran first.
     */
    private var webView: LarkWebView? = null
    /**
     * Root view of the inflated layout; the web view is attached only if this root is a
     * FrameLayout.
     */
    private var audioControllerView: View? = null

    /**
     * Stays -1 until showDialog copies the activity's current color, and restoreStatusBarColor
     * passes on whatever value is stored here.
     */
    private var savedStatusBarColor = -1

    private fun setupViews() {
        // When the redirector reports the call as supported, the method returns without running
        // its own body; every proxy check below works the same way.
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                redirector,
                false,
                391092
            ).isSupported
        ) {
            return
        }
        val layoutInflater = VCLayoutInflater.create(activity)
        // Inflated with a null parent, so the web view is added below with explicit MATCH_PARENT
        // params to fill the container.
        audioControllerView =
            layoutInflater.inflate(R.layout.vc_rooms_audio_controller_layout, null)
        webView = LarkWebView(activity, WebViewMonitorConfig.defaultConfig())
        // The theme is read once, when the view is built, so a night-mode change while the dialog
        // is open is not applied to the page.
        webView?.setTheme(ThemeUtils.isNightMode(activity))
        // When the page calls the dismiss method, the dialog's own dismiss runs, which also
        // destroys this web view.
        webView?.bridge?.registerHandler(
            RoomH5Bridge.Methods.dismissMethod(), object : BridgeHandler<String, LarkWebView> {
                override fun handle(
                    data: String?,
                    callback: BridgeCallback,
                    extra: String?,
                    view: LarkWebView?
                ) {
                    if (PatchProxy.proxy(
                            arrayOf(data, callback, extra, view),
                            this,
                            redirector,
                            false,
                            391089
                        ).isSupported
                    ) {
                        return
                    }
                    dismiss()
                }

                // Uses the default BridgeHandler result unless the redirector supplies a Boolean.
                override fun isEnabled(): Boolean {
                    val result = PatchProxy.proxy(
                        arrayOf<Any>(),
                        this,
                        redirector,
                        false,
                        391088
                    )
                    if (result.isSupported) {
                        return result.result as Boolean
                    }
                    return super.isEnabled()
                }
            })
        // The handler instance has no link to this dialog; it only forwards messages to the
        // logger.
        webView?.bridge?.registerHandler(
            RoomH5Bridge.Methods.logMethod(), LogJsCallback()
        )
        (audioControllerView as? FrameLayout)?.addView(
            webView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    override fun showDialog(tag: Long) {
        if (PatchProxy.proxy(
                arrayOf<Any>(tag),
                this,
                redirector,
                false,
                391096
            ).isSupported
        ) {
            return
        }
        super.showDialog(tag)

        // Marked pending here and finished in dismiss, so each show should be paired with a
        // dismiss.
        ImmersedStatusReporter.reporter.report(MeetingOperation.Pending, BlockType.RoomsAudioController, "controller show")

        showContent()
        // Read before setStatusColor overwrites it, so restoreStatusBarColor can bring back the
        // color that was in place before this dialog.
        savedStatusBarColor = activity.window.statusBarColor
        setStatusColor(ViewUtils.getColor(R.color.bg_base))
        // The url loads last, after the content is shown and the status bar is colored.
        webView?.loadUrl(url)
    }

    /**
     * 创建 Dialog 将要展示的 ContentView
     * @return ContentView
     */
    override fun createContentView(activity: Activity?): View? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(activity),
            this,
            redirector,
            false,
            391094
        )
        if (result.isSupported) {
            return result.result as View?
        }
        // Each call builds a new web view and replaces both fields, so the views exist only after
        // this method has run.
        setupViews()
        return audioControllerView
    }

    override fun getPageName(): String {
        return "rooms_audio_controller"
    }

    override fun dismiss() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                redirector,
                false,
                391097
            ).isSupported
        ) {
            return
        }
        super.dismiss()
        ImmersedStatusReporter.reporter.finish(MeetingOperation.Handled, BlockType.RoomsAudioController, "controller dismiss")
        (audioControllerView as? FrameLayout)?.removeView(webView)
        webView?.destroy()
        audioControllerView = null
        webView = null
        // Runs before viewControl is cleared; a second dismiss finds viewControl, webView and the
        // container null and skips these steps.
        viewControl?.showSwitch(true)
        viewControl = null
        presenter = null
        StatusBarUtils.resetStatusBar(activity)
    }

    override fun restoreStatusBarColor() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                redirector,
                false,
                391095
            ).isSupported
        ) {
            return
        }
        // Passes the color saved in showDialog, or -1 if the dialog was never shown.
        restoreStatusColor(savedStatusBarColor)
    }

    override fun resetStatusBarColor() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                redirector,
                false,
                391093
            ).isSupported
        ) {
            return
        }
        // The parent reset runs first, so the base background color set next is what stays on
        // screen.
        super.resetStatusBarColor()
        StatusBarUtils.setStatusBarColor(activity, R.color.bg_base)
    }

    /**
     * Bridge handler that maps page log levels to native log calls under a fixed tag.
     */
    internal class LogJsCallback : BridgeHandler<LogJSModel, LarkWebView> {
        override fun handle(
            model: LogJSModel?,
            callback: BridgeCallback,
            extra: String?,
            webView: LarkWebView?
        ) {
            if (PatchProxy.proxy(
                    arrayOf(model, callback, extra, webView),
                    this,
                    RoomsAudioControllerDialog.LogJsCallback.Companion.redirector,
                    false,
                    391091
                ).isSupported
            ) {
                return
            }
            model?.apply {
                // Level 1 logs info, 2 a warning and 3 an error; any other level, or a null model,
                // logs nothing, and a null message is logged as an empty string.
                when (level) {
                    1 -> {
                        VCLogHelper.logInfoFiltered(
                            "RoomsAudioControllerDialog", "jsLog", message ?: ""
                        )
                    }
                    2 -> {
                        VCLogHelper.logWarnFiltered(
                            "RoomsAudioControllerDialog", "jsLog", message ?: ""
                        )
                    }
                    3 -> {
                        VCLogHelper.logErrorFiltered(
                            "RoomsAudioControllerDialog", "jsLog", message ?: ""
                        )
                    }
                }
            }
        }

        override fun isEnabled(): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                RoomsAudioControllerDialog.LogJsCallback.Companion.redirector,
                false,
                391090
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            return super.isEnabled()
        }

        companion object {

            @JvmField
            var redirector: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(160641)
            }
        }
    }

    companion object {

        @JvmField
        var redirector: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(160638)
        }
    }
}
