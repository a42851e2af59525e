/*
 * Implements the module's dependency on the host app: URLs are launched in the in-app web
 * container, and local files go to an outside viewer through the app's file provider.
 */
package com.ss.android.lark.integrator.meego

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import com.bytedance.ee.util.io.OpenFileUtils
import com.bytedance.lark.webview.container.impl.WebContainerActivity
import com.ss.android.lark.meego.wrapper.dep.MeegoBizDep
import com.ss.android.lark.utils.LarkContext
import java.io.File

/** The app's side of the Meego module: web pages open in the web container, files in other apps. */
class MeegoBizDepImpl : MeegoBizDep {
    override fun openWebUrl(context: Context?, url: String) {
        // With no caller context, the application context launches the page.
        WebContainerActivity.launch(context ?: LarkContext.getApplication(), url)
    }

    override fun openFile(fileName: String, filePath: String) {
        val context = LarkContext.getApplication()
        val file = File(filePath)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        OpenFileUtils.openFile(context, file, mimeType, context.packageName + ".fileprovider")
    }
}
