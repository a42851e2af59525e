/*
 * The HTTP client is built once, on the first getLarkHttpClient call, and kept.
 * isInstanceOfMainActivity and launchMainWindow both rely on the same MAIN_ACTIVITY class name.
 * openUrl first offers http(s) links on the app-link host to app-link handlers, then falls back to
 * the web container; other schemes go to the system through ACTION_VIEW. The trace methods pass
 * straight to android.os.Trace, naming each section "category:name".
 */
package com.ss.android.lark.core.impl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Trace
import com.bytedance.i18n.claymore.PluginServiceLoader
import com.bytedance.lark.sdk.SdkHttpInterceptor
import com.bytedance.lark.webview.container.impl.WebContainerActivity
import com.norriren.component.dybrid.h5api.H5Service
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.http.client.HttpClient
import com.ss.android.lark.applink.AppLink
import com.ss.android.lark.applink.api.IAppLinkHandlerExtension
import com.ss.android.lark.biz.core.api.ICoreApi
import com.ss.android.lark.biz.core.api.IQRCodeScanResultHandler
import com.ss.android.lark.biz.core.api.UrlParams
import com.ss.android.lark.dynamicconfig.service.impl.DynamicConfigManager
import com.ss.android.lark.log.Log
import com.ss.android.lark.maincore.BootMileStoneListener
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.qrcode.ui.QRCodeScanActivity
import com.ss.android.lark.security.integrator.export.InitSecurityModulesTask
import com.ss.android.lark.utils.ApiUtils
import okhttp3.OkHttpClient
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app core as modules reach it through the service table: its HTTP client, whether a user is
 * signed in, web pages (the web container), the global watermark on dialogs, links, and trace
 * sections, the main window, and the QR code scan page. Its HTTP client sends the requests to the
 * API domain through the SDK (SEND_HTTP), as the app's server is the SDK's; app links (URLs on the
 * app-link domain) open with the handler that the service table gives for their path.
 */
class CoreApiImpl : ICoreApi {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build one client. The
     * "api" domain is read only at that moment, so a domain that changes later does not reach this
     * client.
     */
    private val httpClient by lazy {
        HttpClient(OkHttpClient.Builder().addInterceptor(SdkHttpInterceptor(DynamicConfigManager.getInstance().getDomain("api"))).build())
    }
    /**
     * addIfAbsent keeps each listener once, and the copy-on-write list lets readers iterate while
     * others register.
     */
    private val bootListeners = CopyOnWriteArrayList<BootMileStoneListener>()

    override fun getLarkHttpClient(): HttpClient = httpClient

    /**
     * A missing passport API gives null, and null == true is false, so this reads as not signed
     * in.
     */
    override fun isAuthorized(): Boolean = ApiUtils.getApi(IPassportApi::class.java)?.isLogin == true

    override fun getH5Service(): H5Service = H5Service { detail, params ->
        val url = params?.url
        // With null params or an empty url, only a warning is logged and nothing opens.
        if (url.isNullOrEmpty()) Log.w(TAG, "no url to open") else WebContainerActivity.launch(detail.context, url)
    }

    override fun attachGlobalWatermark(dialog: Dialog) {
        // When no watermark exists, the safe call makes this a no-op.
        InitSecurityModulesTask.watermark?.attachDialogWatermark(dialog)
    }

    /**
     * This compares the exact runtime class name, so a subclass of the main activity, or a null
     * context, gives false.
     */
    override fun isInstanceOfMainActivity(context: Context?): Boolean = context?.javaClass?.name == MAIN_ACTIVITY

    override fun registerBootMileStoneListener(listener: BootMileStoneListener) {
        bootListeners.addIfAbsent(listener)
    }

    override fun launchMainWindow(context: Context?, pageName: String?, bundle: Bundle?) {
        context ?: return
        // The bundle's extras are added after "page_name", so a "page_name" key in the bundle
        // replaces the pageName argument.
        val intent = Intent().setClassName(context, MAIN_ACTIVITY).putExtra("page_name", pageName)
        bundle?.let { intent.putExtras(it) }
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // so contexts such as the Application get the flag.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun openUrl(context: Context, url: String?, urlParams: UrlParams?): Boolean {
        // Null or empty input opens nothing and returns false.
        if (url.isNullOrEmpty()) return false
        val uri = Uri.parse(url)
        if (uri.scheme == "http" || uri.scheme == "https") {
            if (uri.host == DynamicConfigManager.getInstance().getDomain("applink")) {
                val link = AppLink(url)
                // Each extension maps URL paths to handlers. The first handler for this exact path
                // that is enabled and can open the link wins. Because the sequence is lazy, later
                // extensions are not asked once one matches. With no match, the link falls through
                // to the web container below.
                val handler = PluginServiceLoader.loadAll(IAppLinkHandlerExtension::class.java).asSequence()
                    .mapNotNull { it.getHandlers(context)[uri.path] }.firstOrNull { it.isEnabled && it.canOpen(context, link) }
                if (handler != null) return handler.handle(context, link)
            }
            WebContainerActivity.launch(context, url)
            return true
        }
        // Any non-http(s) scheme, such as tel: or mailto:, is handed to whatever app answers
        // ACTION_VIEW.
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // ActivityNotFoundException is a RuntimeException, so a URL that no app can open returns
        // false instead of crashing.
        return try {
            context.startActivity(intent)
            true
        } catch (e: RuntimeException) {
            Log.w(TAG, "no page for $url")
            false
        }
    }

    override fun startScanQRCodeActivity(activity: Activity?, state: IntArray?, handler: IQRCodeScanResultHandler?) {
        // A null activity opens nothing.
        activity?.let { QRCodeScanActivity.start(it, handler) }
    }

    override fun beginSection(category: String?, name: String?, level: Int) {
        // A null category or name prints as "null" in the section name. Each beginSection must be
        // closed by endSection on the same thread.
        Trace.beginSection("$category:$name")
    }

    override fun endSection() {
        Trace.endSection()
    }

    override fun asyncTraceBegin(category: String?, name: String?) {
        // The cookie is always 0, so two overlapping async sections with the same category and
        // name cannot be told apart.
        Trace.beginAsyncSection("$category:$name", 0)
    }

    override fun asyncTraceEnd(category: String?, name: String?) {
        Trace.endAsyncSection("$category:$name", 0)
    }

    override fun onFeedSyncError(errorResult: ErrorResult?) {
        Log.e(TAG, "feed sync error: $errorResult")
    }

    override fun getTTSettingQueryStr(): String = ""

    companion object {
        private const val TAG = "CoreApiImpl"
        /** The main window's Activity, as the other modules name it. */
        private const val MAIN_ACTIVITY = "com.ss.android.lark.main.app.MainActivity"
    }
}
