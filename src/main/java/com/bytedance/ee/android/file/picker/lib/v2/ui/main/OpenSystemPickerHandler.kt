/*
 * Opens the system document picker when the view is clicked and turns its activity result into a
 * PickResult for the result callback. onSingleClick starts ACTION_OPEN_DOCUMENT with request code
 * 102. The activity's result is then passed to onActivityResult, which records a confirm or cancel
 * and calls parseResult. parseResult reads either the single data Uri or the ClipData items, and
 * each Uri goes through toPickedFile. toPickedFile drops Uris inside blocked app data folders,
 * tries to keep a persistable grant and reads the size. onActivityResult always passes a result to
 * the callback, which is empty when nothing usable came back.
 */
package com.bytedance.ee.android.file.picker.lib.v2.ui.main

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import com.bytedance.ee.android.file.picker.lib.dependency.FeatureFlags
import com.bytedance.ee.android.file.picker.lib.dependency.FilePickerLogger
import com.bytedance.ee.android.file.picker.lib.tracker.PickerTracker
import com.bytedance.ee.android.file.picker.lib.v2.data.entity.PickResult
import com.bytedance.ee.android.file.picker.lib.v2.data.entity.PickedFile
import com.bytedance.ee.android.file.picker.lib.v2.ui.FilePickerMainActivity
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.utils.UriUtils
import com.norriren.framework.utils.getFileSize
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.widget.listener.OnSingleClickListener
import java.io.File

class OpenSystemPickerHandler(private val mActivity: FilePickerMainActivity, private val mResultHandler: (PickResult) -> Unit) : OnSingleClickListener() {
    companion object {
        // Sub-directories of the app's data dir whose files must never be returned from the system picker
        private val blockedDataDirs = listOf("app_webview", "databases", "shared_prefs", "files")
    }

    /**
     * Returns true only when the flag is on and the Uri's canonical path lies in one of the
     * blocked sub-directories of the data dir. Prefixes are compared ignoring case. For example,
     * with data dir /data/user/0/pkg, the file /data/user/0/pkg/shared_prefs/a.xml is blocked,
     * while /data/user/0/pkg/cache/x is allowed. A missing data dir, an unmapped path or any
     * exception yields false, so the Uri is kept.
     */
    private fun shouldBlockUri(uri: Uri): Boolean {
        return try {
            if (!FeatureFlags.isEnabled("messenger.file_picker.system_result_filter")) {
                Log.i("OpenSystemPickerHandler", "shouldBlockUri filter disabled")
                false
            } else {
                val context = LarkContext.getApplication()
                val dataDir = ContextCompat.getDataDir(context)
                    ?: return false.also {
                        Log.w("OpenSystemPickerHandler", "dataDir == null")
                    }
                // Canonical paths resolve symlinks and ".." segments before the prefix checks
                // below.
                val uriPath = UriUtils.uriToFile(context, uri)?.canonicalPath ?: return false
                if (uriPath.startsWith(dataDir.canonicalPath, true)) {
                    val shouldBlock = blockedDataDirs.any { dir ->
                        uriPath.startsWith(File(dataDir, dir).canonicalPath, true)
                    }
                    Log.i("OpenSystemPickerHandler", "shouldBlockUri path:$uriPath,blocked:$shouldBlock")
                    shouldBlock
                } else {
                    Log.i("OpenSystemPickerHandler", "shouldBlockUri allowed:$uriPath")
                    false
                }
            }
        } catch (e: Exception) {
            Log.e("OpenSystemPickerHandler", "shouldBlockUri err", e)
            false
        }
    }

    /**
     * Returns null when the Uri is blocked or when the size lookup throws. A failed permission
     * grant is only logged and does not drop the file.
     */
    private fun toPickedFile(uri: Uri, intent: Intent): PickedFile? {
        try {
            if (shouldBlockUri(uri)) {
                val message = "invalid uri path:${uri.path}"
                return null.also { Log.w("OpenSystemPickerHandler", message) }
            }

            val resolver = LarkContext.getApplication().contentResolver
            try {
                // Only the read and write bits of the returned intent's flags are passed on, since
                // these are the only modes this call accepts.
                resolver.takePersistableUriPermission(uri, intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION))
            } catch (e: Exception) {
                Log.e("FilePickerV2", "take permission failed, uri:$uri ", e)
            }
            val uriSize = resolver.getFileSize(uri)
            return PickedFile(uri, uriSize)
        } catch (e: Exception) {
            Log.e("FilePickerV2", "uri to file item failed", e)
        }
        return null
    }

    /**
     * Items without a Uri, or rejected by toPickedFile, are skipped. The total is the sum of the
     * kept sizes. For example, three items with one blocked and sizes 10 and 20 give two files and
     * 30. If every item is rejected, the result is an empty list with size 0.
     */
    private fun toPickResult(data: ClipData, intent: Intent): PickResult {
        val collectFiles = mutableListOf<PickedFile>()
        for (i in 0 until data.itemCount) {
            data.getItemAt(i)?.uri?.let {
                toPickedFile(it, intent)?.let { pickFile ->
                    collectFiles += pickFile
                }
            }
        }
        return PickResult(collectFiles, collectFiles.map { it.size }.sum())
    }

    private fun parseResult(resultCode: Int, data: Intent?): PickResult? {
        if (Activity.RESULT_OK != resultCode) return null
        if (data == null) return null
        val dataUri = data.data
        // A single data Uri takes priority. If it is rejected, the result is null and clipData is
        // not checked.
        if (dataUri != null) { // single
            return toPickedFile(dataUri, data)?.let {
                PickResult(listOf(it), it.size)
            } ?: return null
        }

        val clipData = data.clipData
        if (clipData != null) { // multi
            return toPickResult(clipData, data)
        }

        return null
    }

    fun onActivityResult(resultCode: Int, data: Intent?) {
        // Tracking depends only on resultCode, so an OK result with no usable files still counts
        // as a confirm.
        if (Activity.RESULT_OK == resultCode) {
            PickerTracker.instance.trackConfirm()
        } else {
            PickerTracker.instance.trackCancel()
        }

        val pickResult = parseResult(resultCode, data)
        mResultHandler.invoke(pickResult ?: PickResult(emptyList(), 0L))
    }

    override fun onSingleClick(v: View?) {
        try {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                type = "*/*"
                addCategory(Intent.CATEGORY_OPENABLE)
                // Limits the picker to documents already on the device and allows a
                // multi-selection that returns ClipData.
                putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            mActivity.startActivityForResult(intent, 102)
            PickerTracker.instance.trackOpen()
        } catch (e: android.content.ActivityNotFoundException) {
            FilePickerLogger.error("start system file manager failed${e.message}")
            v?.context?.let { UDToast.show(it, R.string.Lark_Groups_Failed) }
        }
    }

}
