/*
 * Chooses where a Flutter page opens from FlutterProcessConfig and the current process, starting
 * it directly or through the CrossToMeegoProcessActivity trampoline.
 */
package com.ss.android.lark.flutter.dock.page

import android.content.Context
import com.ss.android.lark.flutter.container.api.FlutterPageParams
import com.ss.android.lark.flutter.container.api.LKFlutterUtils
import com.ss.android.lark.flutter.dock.settings.FlutterProcessConfig
import com.ss.android.lark.utils.ProcessUtils

object FlutterPageRouter {
    /**
     * There are three outcomes. A main-process config starts mainProcessPageClazz. Otherwise,
     * clearTop set and a caller outside the meego process use the trampoline. For example,
     * clearTop false, or a caller already in the meego process, starts meegoProcessPageClazz
     * directly.
     */
    @JvmStatic
    fun route(
        context: Context, flutterPageParams: FlutterPageParams,
        mainProcessPageClazz: Class<out BaseFlutterActivity>, meegoProcessPageClazz: Class<out BaseFlutterActivity>
    ) {
        if (FlutterProcessConfig.isRunInMain()) { //当前处于主进程，直接跳转到主进程的目标Activity
            LKFlutterUtils.startFlutter(context, flutterPageParams, mainProcessPageClazz)
        } else {//meego
            if (flutterPageParams.clearTop && !ProcessUtils.isMeegoProcess(context)) {
                //通过跳板Activity跳转到meego进程
                CrossToMeegoProcessActivity.CrossToMeegoLauncher.launch(
                    context, "open_page", flutterPageParams,
                    meegoProcessPageClazz
                )
            } else {
                //直接跳转到本地meego进程
                LKFlutterUtils.startFlutter(context, flutterPageParams, meegoProcessPageClazz)
            }
        }
    }
}
