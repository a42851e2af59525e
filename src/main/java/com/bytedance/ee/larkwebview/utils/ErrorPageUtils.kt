package com.bytedance.ee.larkwebview.utils

import android.content.Context
import com.bytedance.ee.larkwebview.monitor.view.MonitoredWebView
import com.bytedance.ee.larkwebview.monitor.webview.WebViewBizType
import com.bytedance.ee.larkwebview.monitor.webview.WebViewErrorMonitor
import com.norriren.framework.thread.CoreThreadPool
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.LarkContext
import org.json.JSONObject
import java.io.File
import java.io.IOException

/**
 * The web views' local error page: unpacked from the app's resources into files/, read as bytes
 * and served for lkweb://local/errorpage; the scripts that replace a failed page by it.
 */
object ErrorPageUtils {
    private const val TAG = "WebErrorPageUIOptimize"
    private const val ERROR_PAGE_URL = "lkweb://local/errorpage"
    private const val DETECT_PAGE_URL = "lkweb://local/netdetect"
    private const val ERROR_PAGE_DIR = "op_error_page"
    private const val ERROR_PAGE_FILE = "index.html"
    private const val DETECT_PAGE_DIR = "op_net_detect"
    private const val DETECT_PAGE_FILE = "op_net_detect.html"

    @JvmStatic
    fun isDetectPageUrl(url: String?): Boolean = url?.startsWith(DETECT_PAGE_URL) == true

    /** The unpacked file's path, or null when it isn't there. */
    @JvmStatic
    fun getFilePath(context: Context, dir: String, name: String): String? {
        val file = File(File(context.filesDir, dir), name)
        return if (file.isFile) file.absolutePath else null
    }

    @JvmStatic
    fun getErrorPageFilePath(context: Context): String? = getFilePath(context, ERROR_PAGE_DIR, ERROR_PAGE_FILE)

    @JvmStatic
    fun getByteArray(path: String?): ByteArray? {
        if (path.isNullOrEmpty()) return null
        return try {
            File(path).readBytes()
        } catch (e: IOException) {
            Log.e(TAG, "read $path failed", e)
            null
        }
    }

    /** Unpacks the error and detect pages (in the background when async), then runs the callback. */
    @JvmStatic
    fun unzipErrorPage(async: Boolean, webView: MonitoredWebView?, url: String?, callback: Runnable?) {
        val task = Runnable {
            val context = LarkContext.getApplication()
            try {
                unpack(context, R.raw.docs_op_error_page, ERROR_PAGE_DIR, ERROR_PAGE_FILE)
                unpack(context, R.raw.docs_op_net_detect, DETECT_PAGE_DIR, DETECT_PAGE_FILE)
            } catch (e: IOException) {
                Log.e(TAG, "unzip error page failed", e)
                WebViewErrorMonitor.reportError(webView, url, "unzip error page failed")
            }
            callback?.run()
        }
        if (async) CoreThreadPool.getDefault().cachedThreadPool.execute(task) else task.run()
    }

    private fun unpack(context: Context, res: Int, dir: String, name: String) {
        val target = File(File(context.filesDir, dir), name)
        if (target.isFile) return
        target.parentFile?.mkdirs()
        val tmp = File(target.parentFile, "$name.tmp")
        context.resources.openRawResource(res).use { input -> tmp.outputStream().use { input.copyTo(it) } }
        if (!tmp.renameTo(target)) throw IOException("rename $tmp failed")
    }

    /** The script that sends the view to the error page, with what failed in its query. */
    @JvmStatic
    fun getReplaceErrorPageJs(errorCode: Int, description: String?, url: String?, extraInfo: String?,
            bizType: WebViewBizType?): String? {
        val page = android.net.Uri.parse(ERROR_PAGE_URL).buildUpon()
            .appendQueryParameter("code", errorCode.toString())
            .appendQueryParameter("desc", description ?: "")
            .appendQueryParameter("url", url ?: "")
            .appendQueryParameter("extra", extraInfo ?: "")
            .appendQueryParameter("biz", bizType?.bizName ?: "")
            .build().toString()
        return "window.location.replace(${JSONObject.quote(page)});"
    }

    /** The script that empties the failed page before the error page replaces it. */
    @JvmStatic
    fun getReplaceBlankPageJs(): String = "window.location.replace('about:blank');"
}
