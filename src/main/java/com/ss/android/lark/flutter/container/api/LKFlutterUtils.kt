package com.ss.android.lark.flutter.container.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.bytedance.lkflutter.LKFlutterEngine
import com.ss.android.lark.utils.ApiUtils

/** Opens Flutter pages and reaches the Flutter container. */
object LKFlutterUtils {
    const val KEY_PAGE_PARAMS = "flutter_page_params"

    /** The Flutter container: the one the service loader serves, else the built-in engine. */
    @JvmStatic
    fun getFlutter(): ILKFlutter = ApiUtils.getApi(ILKFlutter::class.java) ?: LKFlutterEngine.getInstance()

    /** Opens the page in the given Activity class, which reads the params from its intent. */
    @JvmStatic
    fun startFlutter(context: Context, params: FlutterPageParams, pageClazz: Class<out Activity>) {
        val intent = Intent(context, pageClazz).putExtra(KEY_PAGE_PARAMS, params)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (params.clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }
}
